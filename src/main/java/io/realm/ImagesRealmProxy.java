/*
 * Backs the Images model with a Realm table row whose only persisted property is a list of links
 * to Profile rows. An instance gets its realm, row and column indexes from the thread's object
 * context in realm$injectObjectContext, and the profiles getter and setter then read and write
 * through that row's OsList. Static helpers build the expected schema and column info, create
 * managed objects from a JSON object or stream, copy object graphs into a realm, insert rows
 * directly, and make unmanaged detached copies down to a depth limit. The cache maps passed to the
 * copy, insert and detached-copy methods are handed on to the matching ProfileRealmProxy calls, so
 * that an object met twice in one graph maps to one row or one copy.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.garnotro.moviewreview.model.Images;
import com.garnotro.moviewreview.model.Profile;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImagesRealmProxy extends Images
    implements RealmObjectProxy, ImagesRealmProxyInterface {

  /**
   * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Holds the single persisted field name, wrapped as unmodifiable so that callers of
   * getFieldNames cannot change it.
   */
  private static final List<String> FIELD_NAMES;
  static {
    List<String> field_names = new ArrayList<String>(1);
    field_names.add("profiles");
    FIELD_NAMES = Collections.unmodifiableList(field_names);
  }

  /**
   * Null until realm$injectObjectContext runs; profilesIndex here is the column the profiles
   * getter and setter use to reach the row's link list.
   */
  private ImagesColumnInfo columnInfo;
  /**
   * Holds the realm, row, default-value flag and excluded fields for this object; every accessor
   * reads through it.
   */
  private ProxyState<Images> proxyState;
  /**
   * Caches the wrapper made on the first profiles read, so later reads return the same RealmList
   * instead of wrapping the OsList again.
   */
  private RealmList<Profile> profilesRealmList;

  ImagesRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    // A second call returns early, so a proxy never swaps the realm or row it was first given.
    if (this.proxyState != null) {
      return;
    }
    // The context must already have been set on this thread, because the column info, realm, row
    // and default-value settings are all copied from it.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (ImagesColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<Images>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @Override
  @SuppressWarnings("cast")
  public RealmList<Profile> realmGet$profiles() {
    // The realm is checked on every read, including reads served from the cache below.
    proxyState.getRealm$realm().checkIfValid();
    // use the cached value if available
    if (profilesRealmList != null) {
      return profilesRealmList;
    } else {
      OsList osList = proxyState.getRow$realm().getModelList(columnInfo.profilesIndex);
      profilesRealmList = new RealmList<Profile>(Profile.class, osList, proxyState.getRealm$realm());
      return profilesRealmList;
    }
  }

  @Override
  public void realmSet$profiles(RealmList<Profile> value) {
    // While construction is still in progress, a default value is applied only if defaults are
    // accepted and "profiles" is not excluded. An unmanaged list is rebuilt first: null and
    // managed items are kept as they are, and every other item is copied into the realm with
    // copyToRealm.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("profiles")) {
        return;
      }
      if (value != null && !value.isManaged()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        final RealmList<Profile> original = value;
        value = new RealmList<Profile>();
        for (Profile item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.copyToRealm(item));
          }
        }
      }
    }

    // From here on the value is written into the row's link list. A null value clears the list,
    // and each element must pass checkValidObject before its row index is read through the proxy
    // cast.
    proxyState.getRealm$realm().checkIfValid();
    OsList links = proxyState.getRow$realm().getModelList(columnInfo.profilesIndex);
    // Example: with 3 new items and 3 existing links, rows 0, 1 and 2 are overwritten in place.
    // With 2 new items and 3 links, the list is emptied and then the 2 items are appended.
    if (value != null && value.size() == links.size()) {
      // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
      int i = 0;
      for (Profile linkedObject : value) {
        proxyState.checkValidObject(linkedObject);
        links.setRow(i++, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
      }
    } else {
      links.removeAll();
      if (value == null) {
        return;
      }
      for (Profile linkedObject : value) {
        proxyState.checkValidObject(linkedObject);
        links.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
      }
    }
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // Describes an "Images" class with one persisted LIST property named "profiles" that links to
    // the "Profile" class.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Images", 1, 0);
    builder.addPersistedLinkProperty("profiles", RealmFieldType.LIST, "Profile");
    return builder.build();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  public static ImagesColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new ImagesColumnInfo(schemaInfo);
  }

  public static String getSimpleClassName() {
    return "Images";
  }

  public static List<String> getFieldNames() {
    return FIELD_NAMES;
  }

  @SuppressWarnings("cast")
  public static Images createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    // If the JSON supplies "profiles", that field is excluded from default values, so the only
    // value written is the one read from the JSON below.
    final List<String> excludeFields = new ArrayList<String>(1);
    if (json.has("profiles")) {
      excludeFields.add("profiles");
    }
    Images obj = realm.createObjectInternal(Images.class, true, excludeFields);

    final ImagesRealmProxyInterface objProxy = (ImagesRealmProxyInterface) obj;
    if (json.has("profiles")) {
      // A JSON null goes through the setter, which clears the link list. An array clears the list
      // first, then appends each element made by ProfileRealmProxy, passing the same update flag
      // down.
      if (json.isNull("profiles")) {
        objProxy.realmSet$profiles(null);
      } else {
        objProxy.realmGet$profiles().clear();
        JSONArray array = json.getJSONArray("profiles");
        for (int i = 0; i < array.length(); i++) {
          Profile item = ProfileRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
          objProxy.realmGet$profiles().add(item);
        }
      }
    }
    return obj;
  }

  @SuppressWarnings("cast")
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public static Images createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
    // Builds an unmanaged Images while reading and copies it into the realm only after endObject,
    // so a stream that fails partway adds nothing through this call. Names other than "profiles"
    // are skipped.
    final Images obj = new Images();
    final ImagesRealmProxyInterface objProxy = (ImagesRealmProxyInterface) obj;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("profiles")) {
        // The null token has to be consumed with skipValue, or the reader would still be
        // positioned on it when the next name is read.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$profiles(null);
        } else {
          // An empty list is installed before the array is read, so that the getter returns a list
          // the items can be appended to.
          objProxy.realmSet$profiles(new RealmList<Profile>());
          reader.beginArray();
          while (reader.hasNext()) {
            Profile item = ProfileRealmProxy.createUsingJsonStream(realm, reader);
            objProxy.realmGet$profiles().add(item);
          }
          reader.endArray();
        }
      } else {
        reader.skipValue();
      }
    }
    reader.endObject();
    return realm.copyToRealm(obj);
  }

  public static Images copyOrUpdate(Realm realm, Images object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
    // An object already managed by a realm must belong to this realm's thread, or the call throws.
    // If it also lives in a realm with the same path, it is returned as is and nothing is copied.
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
      if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
        final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // A hit in the cache means this object was already copied earlier in the same call chain, so
    // that copy is returned.
    RealmModel realmObject = cache.get(object);
    if (realmObject != null) {
      return (Images) realmObject;
    }

    return copy(realm, object, update, cache);
  }

  public static Images copy(Realm realm, Images newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
    // The cache check is repeated here because copy can be called directly, not only through
    // copyOrUpdate.
    RealmModel realmObject = cache.get(newObject);
    if (realmObject != null) {
      return (Images) realmObject;
    }

    // rejectDefaultValues is true => only set the explicitly changed fields.
    final Images realmObjectCopy = realm.createObjectInternal(Images.class, false, Collections.<String>emptyList());
    // The copy is cached before its profiles are copied, so a Profile that leads back to this
    // object resolves to this copy instead of recursing without end.
    cache.put(newObject, (RealmObjectProxy) realmObjectCopy);

    final ImagesRealmProxyInterface realmObjectSource = (ImagesRealmProxyInterface) newObject;
    final ImagesRealmProxyInterface realmObjectCopyProxy = (ImagesRealmProxyInterface) realmObjectCopy;

    // Items are copied in order by index. Items already in the cache reuse their copies, and the
    // rest go through ProfileRealmProxy.copyOrUpdate. A null source list leaves the new object's
    // list untouched.
    RealmList<Profile> profilesList = realmObjectSource.realmGet$profiles();
    if (profilesList != null) {
      RealmList<Profile> profilesRealmList = realmObjectCopyProxy.realmGet$profiles();
      profilesRealmList.clear();
      for (int i = 0; i < profilesList.size(); i++) {
        Profile profilesItem = profilesList.get(i);
        Profile cacheprofiles = (Profile) cache.get(profilesItem);
        if (cacheprofiles != null) {
          profilesRealmList.add(cacheprofiles);
        } else {
          profilesRealmList.add(ProfileRealmProxy.copyOrUpdate(realm, profilesItem, update, cache));
        }
      }
    }

    return realmObjectCopy;
  }

  public static long insert(Realm realm, Images object, Map<RealmModel, Long> cache) {
    // An object already managed by a realm with this path is not written again; its existing row
    // index is returned.
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
      final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
      if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
        return cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex();
      }
    }
    Table table = realm.getTable(Images.class);
    long tableNativePtr = table.getNativePtr();
    ImagesColumnInfo columnInfo = (ImagesColumnInfo) realm.getSchema().getColumnInfo(Images.class);
    long rowIndex = OsObject.createRow(table);
    // The new row index is cached before the links are written, so a Profile that refers back to
    // this object finds this row rather than inserting another.
    cache.put(object, rowIndex);

    RealmList<Profile> profilesList = ((ImagesRealmProxyInterface)object).realmGet$profiles();
    if (profilesList != null) {
      OsList profilesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.profilesIndex);
      for (Profile profilesItem : profilesList) {
        // Each profile is looked up in the cache first, so a Profile shared by several Images is
        // inserted only once and linked by its one row index.
        Long cacheItemIndexprofiles = cache.get(profilesItem);
        if (cacheItemIndexprofiles == null) {
          cacheItemIndexprofiles = ProfileRealmProxy.insert(realm, profilesItem, cache);
        }
        profilesOsList.addRow(cacheItemIndexprofiles);
      }
    }

    return rowIndex;
  }

  /**
   * Batch form of insert: objects already in the cache are skipped, and managed objects from a
   * realm with this path are only recorded with their existing row index.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.getTable(Images.class);
    long tableNativePtr = table.getNativePtr();
    ImagesColumnInfo columnInfo = (ImagesColumnInfo) realm.getSchema().getColumnInfo(Images.class);
    Images object = null;
    while (objects.hasNext()) {
      object = (Images) objects.next();
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy) {
          RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
          final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
          if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
            cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex());
            continue;
          }
        }
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);

        RealmList<Profile> profilesList = ((ImagesRealmProxyInterface)object).realmGet$profiles();
        if (profilesList != null) {
          OsList profilesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.profilesIndex);
          for (Profile profilesItem : profilesList) {
            Long cacheItemIndexprofiles = cache.get(profilesItem);
            if (cacheItemIndexprofiles == null) {
              cacheItemIndexprofiles = ProfileRealmProxy.insert(realm, profilesItem, cache);
            }
            profilesOsList.addRow(cacheItemIndexprofiles);
          }
        }

      }
    }
  }

  /**
   * Like insert, but profiles go through ProfileRealmProxy.insertOrUpdate, and the link list is
   * either overwritten in place or cleared and refilled by the same equal-length rule the setter
   * uses. Each call that gets past the same-realm check creates a new row.
   */
  public static long insertOrUpdate(Realm realm, Images object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
      final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
      if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
        return cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex();
      }
    }
    Table table = realm.getTable(Images.class);
    long tableNativePtr = table.getNativePtr();
    ImagesColumnInfo columnInfo = (ImagesColumnInfo) realm.getSchema().getColumnInfo(Images.class);
    long rowIndex = OsObject.createRow(table);
    cache.put(object, rowIndex);

    OsList profilesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.profilesIndex);
    RealmList<Profile> profilesList = ((ImagesRealmProxyInterface)object).realmGet$profiles();
    if (profilesList != null && profilesList.size() == profilesOsList.size()) {
      // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
      int objects = profilesList.size();
      for (int i = 0; i < objects; i++) {
        Profile profilesItem = profilesList.get(i);
        Long cacheItemIndexprofiles = cache.get(profilesItem);
        if (cacheItemIndexprofiles == null) {
          cacheItemIndexprofiles = ProfileRealmProxy.insertOrUpdate(realm, profilesItem, cache);
        }
        profilesOsList.setRow(i, cacheItemIndexprofiles);
      }
    } else {
      // Reached when the lengths differ or the source list is null; a null source leaves the link
      // list empty.
      profilesOsList.removeAll();
      if (profilesList != null) {
        for (Profile profilesItem : profilesList) {
          Long cacheItemIndexprofiles = cache.get(profilesItem);
          if (cacheItemIndexprofiles == null) {
            cacheItemIndexprofiles = ProfileRealmProxy.insertOrUpdate(realm, profilesItem, cache);
          }
          profilesOsList.addRow(cacheItemIndexprofiles);
        }
      }
    }

    return rowIndex;
  }

  /**
   * Batch form of insertOrUpdate, with the same cache-skip and same-realm handling as the batch
   * insert.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.getTable(Images.class);
    long tableNativePtr = table.getNativePtr();
    ImagesColumnInfo columnInfo = (ImagesColumnInfo) realm.getSchema().getColumnInfo(Images.class);
    Images object = null;
    while (objects.hasNext()) {
      object = (Images) objects.next();
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy) {
          RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
          final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
          if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
            cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex());
            continue;
          }
        }
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);

        OsList profilesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.profilesIndex);
        RealmList<Profile> profilesList = ((ImagesRealmProxyInterface)object).realmGet$profiles();
        if (profilesList != null && profilesList.size() == profilesOsList.size()) {
          // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
          int objectsCount = profilesList.size();
          for (int i = 0; i < objectsCount; i++) {
            Profile profilesItem = profilesList.get(i);
            Long cacheItemIndexprofiles = cache.get(profilesItem);
            if (cacheItemIndexprofiles == null) {
              cacheItemIndexprofiles = ProfileRealmProxy.insertOrUpdate(realm, profilesItem, cache);
            }
            profilesOsList.setRow(i, cacheItemIndexprofiles);
          }
        } else {
          profilesOsList.removeAll();
          if (profilesList != null) {
            for (Profile profilesItem : profilesList) {
              Long cacheItemIndexprofiles = cache.get(profilesItem);
              if (cacheItemIndexprofiles == null) {
                cacheItemIndexprofiles = ProfileRealmProxy.insertOrUpdate(realm, profilesItem, cache);
              }
              profilesOsList.addRow(cacheItemIndexprofiles);
            }
          }
        }

      }
    }
  }

  public static Images createDetachedCopy(Images realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    // Returns null once the depth passes maxDepth. Example: with maxDepth 0 the Images is copied
    // with profiles set to null; with maxDepth 1 its profiles are copied at depth 1, where each
    // Profile's own links are cut off.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    // The cache records the smallest depth at which each source was copied. An object first met at
    // depth 2 and later at depth 1 keeps the same unmanaged instance, but its fields are filled
    // again from depth 1, so one more level of links is included.
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    Images unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new Images();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (Images)cachedObject.object;
      }
      unmanagedObject = (Images)cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    ImagesRealmProxyInterface unmanagedCopy = (ImagesRealmProxyInterface) unmanagedObject;
    ImagesRealmProxyInterface realmSource = (ImagesRealmProxyInterface) realmObject;
    if (currentDepth == maxDepth) {
      unmanagedCopy.realmSet$profiles(null);
    } else {
      RealmList<Profile> managedprofilesList = realmSource.realmGet$profiles();
      RealmList<Profile> unmanagedprofilesList = new RealmList<Profile>();
      unmanagedCopy.realmSet$profiles(unmanagedprofilesList);
      int nextDepth = currentDepth + 1;
      int size = managedprofilesList.size();
      for (int i = 0; i < size; i++) {
        Profile item = ProfileRealmProxy.createDetachedCopy(managedprofilesList.get(i), nextDepth, maxDepth, cache);
        unmanagedprofilesList.add(item);
      }
    }

    return unmanagedObject;
  }

  @Override
  public String toString() {
    // A valid object prints as, for example, "Images = proxy[{profiles:RealmList<Profile>[3]}]",
    // showing only the list size and not its items.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("Images = proxy[");
    stringBuilder.append("{profiles:");
    stringBuilder.append("RealmList<Profile>[").append(realmGet$profiles().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  @Override
  public int hashCode() {
    // The hash mixes realm path, table name and row index, the same three values equals compares,
    // so equal proxies get equal hashes. A null string contributes 0, and the long row index is
    // folded to an int by XOR of its high and low 32 bits.
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long rowIndex = proxyState.getRow$realm().getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Proxies are equal only if they have the same runtime class, realm path, table name and row
    // index; field values are not compared.
    if (o == null || getClass() != o.getClass()) return false;

    ImagesRealmProxy otherImages = (ImagesRealmProxy)o;

    String path = proxyState.getRealm$realm().getPath();
    String otherPath = otherImages.proxyState.getRealm$realm().getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = otherImages.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.getRow$realm().getIndex() != otherImages.proxyState.getRow$realm().getIndex()) return false;

    return true;
  }

  /**
   * Holds the column index of "profiles", looked up by name in the schema for the "Images" class.
   * The copy constructor and the two copy methods move that index between instances.
   */
  static final class ImagesColumnInfo extends ColumnInfo {
    long profilesIndex;

    ImagesColumnInfo(OsSchemaInfo schemaInfo) {
      super(1);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Images");
      this.profilesIndex = addColumnDetails("profiles", objectSchemaInfo);
    }

    /**
     * The mutable flag is passed on to the superclass, then copy transfers profilesIndex from the
     * source.
     */
    ImagesColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new ImagesColumnInfo(this, mutable);
    }

    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final ImagesColumnInfo src = (ImagesColumnInfo) rawSrc;
      final ImagesColumnInfo dst = (ImagesColumnInfo) rawDst;
      dst.profilesIndex = src.profilesIndex;
    }
  }
}
