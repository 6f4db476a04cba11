/*
 * Binds the GenreId model to a Realm table with one nullable integer column, genreId. Each
 * instance reads and writes that column through a ProxyState that realm$injectObjectContext fills
 * from the thread's object context, using the column position held in GenreIdColumnInfo. Static
 * helpers build the expected schema, create managed objects from a JSONObject or a JsonReader
 * stream, copy unmanaged objects into a Realm, insert rows directly through native table calls,
 * and build detached copies. These helpers share a map from source object to result, so an object
 * met twice in one operation resolves to the same copy or row.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.garnotro.moviewreview.model.GenreId;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GenreIdRealmProxy extends GenreId
  implements RealmObjectProxy, GenreIdRealmProxyInterface
{
  /**
   * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance on
   * every call.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
  /**
   * Unmodifiable list of persisted field names, filled by the static block below with the single
   * entry "genreId".
   */
  private static final List<String> FIELD_NAMES;
  /**
   * Column positions for this object's table, taken from the object context when the context is
   * injected; every row read and write indexes through it.
   */
  private GenreIdColumnInfo columnInfo;
  /**
   * Holds the Realm, the row and the construction and default-value flags; it stays null until
   * realm$injectObjectContext runs, and every accessor dereferences it.
   */
  private ProxyState<GenreId> proxyState;

  static
  {
    ArrayList localArrayList = new ArrayList(1);
    localArrayList.add("genreId");
    FIELD_NAMES = Collections.unmodifiableList(localArrayList);
  }

  GenreIdRealmProxy()
  {
    // proxyState must already be set at this point; marking construction finished makes later
    // setter calls write straight to the row instead of taking the default-value branch.
    this.proxyState.setConstructionFinished();
  }

  public void realm$injectObjectContext()
  {
    // Binding happens once: a second call returns here, so an object already tied to a row keeps
    // that row and column info.
    if (this.proxyState != null)
      return;
    BaseRealm.RealmObjectContext localRealmObjectContext = (BaseRealm.RealmObjectContext)BaseRealm.objectContext.get();
    this.columnInfo = ((GenreIdColumnInfo)localRealmObjectContext.getColumnInfo());
    this.proxyState = new ProxyState(this);
    this.proxyState.setRealm$realm(localRealmObjectContext.getRealm());
    this.proxyState.setRow$realm(localRealmObjectContext.getRow());
    this.proxyState.setAcceptDefaultValue$realm(localRealmObjectContext.getAcceptDefaultValue());
    this.proxyState.setExcludeFields$realm(localRealmObjectContext.getExcludeFields());
  }

  public Integer realmGet$genreId()
  {
    // The Realm is checked before the row is touched, so reading through an invalid Realm fails at
    // the check rather than at the row access.
    this.proxyState.getRealm$realm().checkIfValid();
    if (this.proxyState.getRow$realm().isNull(this.columnInfo.genreIdIndex))
      return null;
    // The column stores a long and the cast narrows it to int, so a stored value outside int range
    // wraps, for example 4294967301 (2^32 + 5) comes back as 5.
    return Integer.valueOf((int)this.proxyState.getRow$realm().getLong(this.columnInfo.genreIdIndex));
  }

  public void realmSet$genreId(Integer paramInteger)
  {
    boolean bool;
    // Once construction is finished, a set writes directly to the row, and a null clears the
    // column instead of storing 0.
    if (!this.proxyState.isUnderConstruction())
    {
      this.proxyState.getRealm$realm().checkIfValid();
      if (paramInteger == null)
      {
        this.proxyState.getRow$realm().setNull(this.columnInfo.genreIdIndex);
        return;
      }
      this.proxyState.getRow$realm().setLong(this.columnInfo.genreIdIndex, paramInteger.intValue());
      return;
    }
    // While the object is still being built, a set is applied only if the context accepts default
    // values; otherwise the value is dropped and the row keeps what it already holds.
    if (!this.proxyState.getAcceptDefaultValue$realm())
      return;
    Row localRow = this.proxyState.getRow$realm();
    if (paramInteger == null)
    {
      // Writes go through the Table with the trailing true, which marks them as default-value
      // writes rather than ordinary sets.
      localRow.getTable().setNull(this.columnInfo.genreIdIndex, localRow.getIndex(), true);
      return;
    }
    Table localTable = localRow.getTable();
    long l1 = this.columnInfo.genreIdIndex;
    long l2 = localRow.getIndex();
    int i = paramInteger.intValue();
    bool = true;
    localTable.setLong(l1, l2, i, bool);
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo()
  {
    // Declares the class name "GenreId" with one persisted property and no computed properties.
    OsObjectSchemaInfo.Builder localBuilder = new OsObjectSchemaInfo.Builder("GenreId", 1, 0);
    // An integer column that is not a primary key, not indexed and not required, which is why the
    // getter and setters handle null.
    localBuilder.addPersistedProperty("genreId", RealmFieldType.INTEGER, false, false, false);
    return localBuilder.build();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo()
  {
    return expectedObjectSchemaInfo;
  }

  /**
   * Resolves column positions against a live schema, as opposed to the static expected schema
   * above.
   */
  public static GenreIdColumnInfo createColumnInfo(OsSchemaInfo paramOsSchemaInfo)
  {
    return new GenreIdColumnInfo(paramOsSchemaInfo);
  }

  public static String getSimpleClassName()
  {
    return "GenreId";
  }

  public static List<String> getFieldNames()
  {
    return FIELD_NAMES;
  }

  public static GenreId createOrUpdateUsingJsonObject(Realm paramRealm, JSONObject paramJSONObject, boolean paramBoolean)
    throws JSONException
  {
    // A managed row is created first and then filled. A JSON object without "genreId" leaves the
    // column as created, a JSON null stores null, and a value getInt cannot read as an int throws
    // JSONException.
    GenreId localGenreId = (GenreId)paramRealm.createObjectInternal(GenreId.class, true, Collections.emptyList());
    GenreIdRealmProxyInterface localGenreIdRealmProxyInterface;
    if (paramJSONObject.has("genreId"))
    {
      boolean bool = paramJSONObject.isNull("genreId");
      localGenreIdRealmProxyInterface = (GenreIdRealmProxyInterface)localGenreId;
      if (bool)
        localGenreIdRealmProxyInterface.realmSet$genreId(null);
      else
        localGenreIdRealmProxyInterface.realmSet$genreId(Integer.valueOf(paramJSONObject.getInt("genreId")));
    }
    return localGenreId;
  }

  @TargetApi(11)
  public static GenreId createUsingJsonStream(Realm paramRealm, JsonReader paramJsonReader)
    throws IOException
  {
    // Builds an unmanaged object from the stream and copies it in only after the closing brace.
    // Unknown keys are skipped, so {"genreId": 7, "x": 1} yields genreId 7.
    GenreId localGenreId = new GenreId();
    GenreIdRealmProxyInterface localGenreIdRealmProxyInterface = (GenreIdRealmProxyInterface)localGenreId;
    paramJsonReader.beginObject();
    while (paramJsonReader.hasNext())
    {
      String str = paramJsonReader.nextName();
      if (str.equals("genreId"))
        if (paramJsonReader.peek() == JsonToken.NULL)
        {
          // The null token has to be consumed before the loop moves on; otherwise the next
          // nextName call would land on it.
          paramJsonReader.skipValue();
          localGenreIdRealmProxyInterface.realmSet$genreId(null);
        }
        else
        {
          localGenreIdRealmProxyInterface.realmSet$genreId(Integer.valueOf(paramJsonReader.nextInt()));
        }
      else
        paramJsonReader.skipValue();
    }
    paramJsonReader.endObject();
    return (GenreId)paramRealm.copyToRealm(localGenreId);
  }

  public static GenreId copyOrUpdate(Realm paramRealm, GenreId paramGenreId, boolean paramBoolean, Map<RealmModel, RealmObjectProxy> paramMap)
  {
    // An object already managed by a Realm is rejected if that Realm lives on another thread. If
    // it belongs to the same file, it is returned unchanged with no copy made.
    if ((paramGenreId instanceof RealmObjectProxy))
    {
      RealmObjectProxy localRealmObjectProxy1 = (RealmObjectProxy)paramGenreId;
      if (localRealmObjectProxy1.realmGet$proxyState().getRealm$realm() != null)
      {
        BaseRealm localBaseRealm = localRealmObjectProxy1.realmGet$proxyState().getRealm$realm();
        if (localBaseRealm.threadId != paramRealm.threadId)
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        if (localBaseRealm.getPath().equals(paramRealm.getPath()))
          return paramGenreId;
      }
    }
    BaseRealm.RealmObjectContext localRealmObjectContext = (BaseRealm.RealmObjectContext)BaseRealm.objectContext.get();
    // A copy already made earlier in this operation is reused instead of creating a second row.
    RealmObjectProxy localRealmObjectProxy2 = (RealmObjectProxy)paramMap.get(paramGenreId);
    if (localRealmObjectProxy2 != null)
      return (GenreId)localRealmObjectProxy2;
    return copy(paramRealm, paramGenreId, paramBoolean, paramMap);
  }

  public static GenreId copy(Realm paramRealm, GenreId paramGenreId, boolean paramBoolean, Map<RealmModel, RealmObjectProxy> paramMap)
  {
    RealmObjectProxy localRealmObjectProxy1 = (RealmObjectProxy)paramMap.get(paramGenreId);
    if (localRealmObjectProxy1 != null)
      return (GenreId)localRealmObjectProxy1;
    GenreId localGenreId = (GenreId)paramRealm.createObjectInternal(GenreId.class, false, Collections.emptyList());
    // The new object is registered in the map before its field is copied, so any later reference
    // to the same source resolves to this object.
    paramMap.put(paramGenreId, (RealmObjectProxy)localGenreId);
    ((GenreIdRealmProxyInterface)localGenreId).realmSet$genreId(((GenreIdRealmProxyInterface)paramGenreId).realmGet$genreId());
    return localGenreId;
  }

  /**
   * Returns a row index. An object already managed by this Realm file keeps its own row. Otherwise
   * a new row is created, and genreId is written only when non-null, leaving the column as created
   * for null.
   */
  public static long insert(Realm paramRealm, GenreId paramGenreId, Map<RealmModel, Long> paramMap)
  {
    if ((paramGenreId instanceof RealmObjectProxy))
    {
      RealmObjectProxy localRealmObjectProxy1 = (RealmObjectProxy)paramGenreId;
      if ((localRealmObjectProxy1.realmGet$proxyState().getRealm$realm() != null) && (localRealmObjectProxy1.realmGet$proxyState().getRealm$realm().getPath().equals(paramRealm.getPath())))
        return localRealmObjectProxy1.realmGet$proxyState().getRow$realm().getIndex();
    }
    Table localTable = paramRealm.getTable(GenreId.class);
    long l1 = localTable.getNativePtr();
    GenreIdColumnInfo localGenreIdColumnInfo = (GenreIdColumnInfo)paramRealm.getSchema().getColumnInfo(GenreId.class);
    long l2 = OsObject.createRow(localTable);
    // Recording the row lets later lookups in the same map find this object's row.
    paramMap.put(paramGenreId, Long.valueOf(l2));
    Number localNumber = ((GenreIdRealmProxyInterface)paramGenreId).realmGet$genreId();
    if (localNumber != null)
      Table.nativeSetLong(l1, localGenreIdColumnInfo.genreIdIndex, l2, localNumber.longValue(), false);
    return l2;
  }

  public static void insert(Realm paramRealm, Iterator<? extends RealmModel> paramIterator, Map<RealmModel, Long> paramMap)
  {
    Table localTable = paramRealm.getTable(GenreId.class);
    long l1 = localTable.getNativePtr();
    GenreIdColumnInfo localGenreIdColumnInfo = (GenreIdColumnInfo)paramRealm.getSchema().getColumnInfo(GenreId.class);
    while (paramIterator.hasNext())
    {
      GenreId localGenreId = (GenreId)paramIterator.next();
      // Objects already in the map were handled earlier and are skipped, so an object repeated in
      // the iterator produces one row.
      if (!paramMap.containsKey(localGenreId))
      {
        if ((localGenreId instanceof RealmObjectProxy))
        {
          RealmObjectProxy localRealmObjectProxy = (RealmObjectProxy)localGenreId;
          if ((localRealmObjectProxy.realmGet$proxyState().getRealm$realm() != null) && (localRealmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(paramRealm.getPath())))
          {
            // A managed object from the same file is mapped to its existing row and no new row is
            // created.
            paramMap.put(localGenreId, Long.valueOf(localRealmObjectProxy.realmGet$proxyState().getRow$realm().getIndex()));
            continue;
          }
        }
        long l2 = OsObject.createRow(localTable);
        paramMap.put(localGenreId, Long.valueOf(l2));
        Number localNumber = ((GenreIdRealmProxyInterface)localGenreId).realmGet$genreId();
        if (localNumber != null)
          Table.nativeSetLong(l1, localGenreIdColumnInfo.genreIdIndex, l2, localNumber.longValue(), false);
      }
    }
  }

  /**
   * Works like insert but writes a null genreId explicitly. With no primary key there is no
   * existing row to match, so any object not already managed by this file gets a new row.
   */
  public static long insertOrUpdate(Realm paramRealm, GenreId paramGenreId, Map<RealmModel, Long> paramMap)
  {
    if ((paramGenreId instanceof RealmObjectProxy))
    {
      RealmObjectProxy localRealmObjectProxy = (RealmObjectProxy)paramGenreId;
      if ((localRealmObjectProxy.realmGet$proxyState().getRealm$realm() != null) && (localRealmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(paramRealm.getPath())))
        return localRealmObjectProxy.realmGet$proxyState().getRow$realm().getIndex();
    }
    Table localTable = paramRealm.getTable(GenreId.class);
    long l1 = localTable.getNativePtr();
    GenreIdColumnInfo localGenreIdColumnInfo = (GenreIdColumnInfo)paramRealm.getSchema().getColumnInfo(GenreId.class);
    long l2 = OsObject.createRow(localTable);
    paramMap.put(paramGenreId, Long.valueOf(l2));
    Number localNumber = ((GenreIdRealmProxyInterface)paramGenreId).realmGet$genreId();
    if (localNumber != null)
    {
      Table.nativeSetLong(l1, localGenreIdColumnInfo.genreIdIndex, l2, localNumber.longValue(), false);
      return l2;
    }
    Table.nativeSetNull(l1, localGenreIdColumnInfo.genreIdIndex, l2, false);
    return l2;
  }

  public static void insertOrUpdate(Realm paramRealm, Iterator<? extends RealmModel> paramIterator, Map<RealmModel, Long> paramMap)
  {
    Table localTable = paramRealm.getTable(GenreId.class);
    long l1 = localTable.getNativePtr();
    GenreIdColumnInfo localGenreIdColumnInfo = (GenreIdColumnInfo)paramRealm.getSchema().getColumnInfo(GenreId.class);
    while (paramIterator.hasNext())
    {
      GenreId localGenreId = (GenreId)paramIterator.next();
      if (!paramMap.containsKey(localGenreId))
      {
        if ((localGenreId instanceof RealmObjectProxy))
        {
          RealmObjectProxy localRealmObjectProxy = (RealmObjectProxy)localGenreId;
          if ((localRealmObjectProxy.realmGet$proxyState().getRealm$realm() != null) && (localRealmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(paramRealm.getPath())))
          {
            paramMap.put(localGenreId, Long.valueOf(localRealmObjectProxy.realmGet$proxyState().getRow$realm().getIndex()));
            continue;
          }
        }
        long l2 = OsObject.createRow(localTable);
        paramMap.put(localGenreId, Long.valueOf(l2));
        Number localNumber = ((GenreIdRealmProxyInterface)localGenreId).realmGet$genreId();
        if (localNumber != null)
        {
          Table.nativeSetLong(l1, localGenreIdColumnInfo.genreIdIndex, l2, localNumber.longValue(), false);
        }
        else
        {
          // A null value is written as an explicit null rather than being left as created, which
          // is where this differs from insert.
          Table.nativeSetNull(l1, localGenreIdColumnInfo.genreIdIndex, l2, false);
          continue;
        }
      }
    }
  }

  /**
   * paramInt1 is the current depth and paramInt2 the maximum. With current depth 2 and maximum 1,
   * null is returned. A null source also returns null.
   */
  public static GenreId createDetachedCopy(GenreId paramGenreId, int paramInt1, int paramInt2, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> paramMap)
  {
    if ((paramInt1 > paramInt2) || (paramGenreId == null))
      return null;
    RealmObjectProxy.CacheData localCacheData = (RealmObjectProxy.CacheData)paramMap.get(paramGenreId);
    GenreId localGenreId;
    // On first sight, a fresh unmanaged object is cached together with the depth it was reached
    // at.
    if (localCacheData == null)
    {
      localGenreId = new GenreId();
      paramMap.put(paramGenreId, new RealmObjectProxy.CacheData(paramInt1, localGenreId));
    }
    else
    {
      // If the cached copy was made at the same or a shallower depth, it is returned as is. If it
      // was made deeper, for example cached at depth 3 and now reached at depth 1, the same object
      // is reused, its minDepth is lowered to 1, and its field is refilled.
      if (paramInt1 >= localCacheData.minDepth)
        return (GenreId)localCacheData.object;
      localGenreId = (GenreId)localCacheData.object;
      localCacheData.minDepth = paramInt1;
    }
    ((GenreIdRealmProxyInterface)localGenreId).realmSet$genreId(((GenreIdRealmProxyInterface)paramGenreId).realmGet$genreId());
    return localGenreId;
  }

  public String toString()
  {
    // Checking validity first avoids reading a row from a deleted object or a closed Realm.
    if (!RealmObject.isValid(this))
      return "Invalid object";
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("GenreId = proxy[");
    localStringBuilder.append("{genreId:");
    Object str;
    // Produces text such as "GenreId = proxy[{genreId:7}]", with "null" when the column is empty.
    if (realmGet$genreId() != null)
      str = realmGet$genreId();
    else
      str = "null";
    localStringBuilder.append(str);
    localStringBuilder.append("}");
    localStringBuilder.append("]");
    return localStringBuilder.toString();
  }

  public ProxyState<?> realmGet$proxyState()
  {
    return this.proxyState;
  }

  public int hashCode()
  {
    // Mixes the Realm path, table name and row index. With a null path, a null name and row index
    // 5: j = 31 * 527 = 16337, and the result is 16337 * 31 + 0 + 5 = 506452.
    String str1 = this.proxyState.getRealm$realm().getPath();
    int i = 0;
    if (str1 != null)
      i = str1.hashCode();
    int j = 31 * (i + 527);
    String str2 = this.proxyState.getRow$realm().getTable().getName();
    int k = 0;
    if (str2 != null)
      k = str2.hashCode();
    long l = this.proxyState.getRow$realm().getIndex();
    return j * 31 + k * 31 + (int)(l ^ l >>> 32);
  }

  public boolean equals(Object paramObject)
  {
    // Two proxies are equal only when they share the Realm path, the table name and the row index,
    // the same three values hashCode uses.
    if (this == paramObject)
      return true;
    if ((paramObject == null) || (getClass() != paramObject.getClass()))
      return false;
    GenreIdRealmProxy localGenreIdRealmProxy = (GenreIdRealmProxy)paramObject;
    String str1 = this.proxyState.getRealm$realm().getPath();
    String str2 = localGenreIdRealmProxy.proxyState.getRealm$realm().getPath();
    if (str1 != null)
    {
      if (!str1.equals(str2))
        return false;
    }
    else if (str2 != null)
      return false;
    String str3 = this.proxyState.getRow$realm().getTable().getName();
    String str4 = localGenreIdRealmProxy.proxyState.getRow$realm().getTable().getName();
    if (str3 != null)
    {
      if (!str3.equals(str4))
        return false;
    }
    else if (str4 != null)
      return false;
    return this.proxyState.getRow$realm().getIndex() == localGenreIdRealmProxy.proxyState.getRow$realm().getIndex();
  }

  /**
   * Holds the position of the genreId column, resolved from the "GenreId" object schema.
   */
  static final class GenreIdColumnInfo extends ColumnInfo
  {
    long genreIdIndex;

    GenreIdColumnInfo(OsSchemaInfo paramOsSchemaInfo)
    {
      // Sized for exactly one column.
      super(1);
      this.genreIdIndex = addColumnDetails("genreId", paramOsSchemaInfo.getObjectSchemaInfo("GenreId"));
    }

    /**
     * Copy constructor: the flag is passed to the superclass, and the column index is then copied
     * over from the source.
     */
    GenreIdColumnInfo(ColumnInfo paramColumnInfo, boolean paramBoolean)
    {
      super(paramColumnInfo, paramBoolean);
      copy(paramColumnInfo, this);
    }

    protected final ColumnInfo copy(boolean paramBoolean)
    {
      return new GenreIdColumnInfo(this, paramBoolean);
    }

    protected final void copy(ColumnInfo paramColumnInfo1, ColumnInfo paramColumnInfo2)
    {
      GenreIdColumnInfo localGenreIdColumnInfo1 = (GenreIdColumnInfo)paramColumnInfo1;
      GenreIdColumnInfo localGenreIdColumnInfo2 = (GenreIdColumnInfo)paramColumnInfo2;
      // genreIdIndex is the only field this class adds, so it is the only one copied.
      localGenreIdColumnInfo2.genreIdIndex = localGenreIdColumnInfo1.genreIdIndex;
    }
  }
}
