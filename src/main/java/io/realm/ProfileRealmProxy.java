/*
 * Realm glue for Profile: it builds managed Profiles from JSON objects or streams, copies and
 * inserts them into a Realm, and makes detached copies, each time moving the single file_path
 * column. Reads and writes go through ProfileRealmProxyInterface's accessors, and the native
 * inserts address the column by the index that ProfileColumnInfo looks up. Except for objects
 * already in the target Realm, every create and insert adds a new row, since Profile has no
 * primary key.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.garnotro.moviewreview.model.Profile;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileRealmProxy
{
    public static Profile createOrUpdateUsingJsonObject(Realm paramRealm, JSONObject paramJSONObject, boolean paramBoolean)
        throws JSONException
    {
        // Creates the managed row first, so this must run inside a write transaction; a key absent
        // from the JSON leaves file_path at its default.
        Profile localProfile = (Profile)paramRealm.createObjectInternal(Profile.class, true, Collections.emptyList());
        ProfileRealmProxyInterface localProfileRealmProxyInterface;
        if (paramJSONObject.has("file_path"))
        {
            boolean bool = paramJSONObject.isNull("file_path");
            localProfileRealmProxyInterface = (ProfileRealmProxyInterface)localProfile;
            // isNull is checked first because getString would turn a JSON null into the text
            // "null".
            if (bool)
                localProfileRealmProxyInterface.realmSet$file_path(null);
            else
                localProfileRealmProxyInterface.realmSet$file_path(paramJSONObject.getString("file_path"));
        }
        return localProfile;
    }

    @TargetApi(11)
    public static Profile createUsingJsonStream(Realm paramRealm, JsonReader paramJsonReader)
        throws IOException
    {
        // Builds an unmanaged Profile while reading and copies it into the Realm only at the end,
        // so a stream that fails partway adds no row.
        Profile localProfile = new Profile();
        ProfileRealmProxyInterface localProfileRealmProxyInterface = (ProfileRealmProxyInterface)localProfile;
        paramJsonReader.beginObject();
        while (paramJsonReader.hasNext())
        {
            // Unknown names are skipped: {"file_path": "/a.jpg", "w": 5} keeps only "/a.jpg".
            String str = paramJsonReader.nextName();
            if (str.equals("file_path"))
                if (paramJsonReader.peek() == JsonToken.NULL)
                {
                    // nextString rejects a NULL token, so the null is consumed with skipValue and
                    // stored as null.
                    paramJsonReader.skipValue();
                    localProfileRealmProxyInterface.realmSet$file_path(null);
                }
                else
                {
                    localProfileRealmProxyInterface.realmSet$file_path(paramJsonReader.nextString());
                }
            else
                paramJsonReader.skipValue();
        }
        paramJsonReader.endObject();
        // Returns the managed copy, not the object built above.
        return (Profile)paramRealm.copyToRealm(localProfile);
    }

    public static Profile copyOrUpdate(Realm paramRealm, Profile paramProfile, boolean paramBoolean, Map<RealmModel, RealmObjectProxy> paramMap)
    {
        if ((paramProfile instanceof RealmObjectProxy))
        {
            RealmObjectProxy localRealmObjectProxy1 = (RealmObjectProxy)paramProfile;
            if (localRealmObjectProxy1.realmGet$proxyState().getRealm$realm() != null)
            {
                BaseRealm localBaseRealm = localRealmObjectProxy1.realmGet$proxyState().getRealm$realm();
                // An object already managed on this thread by a Realm at the same path is returned
                // as is; one from another thread is refused.
                if (localBaseRealm.threadId != paramRealm.threadId)
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                if (localBaseRealm.getPath().equals(paramRealm.getPath()))
                    return paramProfile;
            }
        }
        // The map remembers sources already copied in this pass, so a Profile reached twice gets a
        // single copy.
        RealmObjectProxy localRealmObjectProxy2 = (RealmObjectProxy)paramMap.get(paramProfile);
        if (localRealmObjectProxy2 != null)
            return (Profile)localRealmObjectProxy2;
        Profile localProfile = (Profile)paramRealm.createObjectInternal(Profile.class, false, Collections.emptyList());
        paramMap.put(paramProfile, (RealmObjectProxy)localProfile);
        ((ProfileRealmProxyInterface)localProfile).realmSet$file_path(((ProfileRealmProxyInterface)paramProfile).realmGet$file_path());
        return localProfile;
    }

    public static long insert(Realm paramRealm, Profile paramProfile, Map<RealmModel, Long> paramMap)
    {
        if ((paramProfile instanceof RealmObjectProxy))
        {
            RealmObjectProxy localRealmObjectProxy1 = (RealmObjectProxy)paramProfile;
            if ((localRealmObjectProxy1.realmGet$proxyState().getRealm$realm() != null) && (localRealmObjectProxy1.realmGet$proxyState().getRealm$realm().getPath().equals(paramRealm.getPath())))
                return localRealmObjectProxy1.realmGet$proxyState().getRow$realm().getIndex();
        }
        Table localTable = paramRealm.getTable(Profile.class);
        long l1 = localTable.getNativePtr();
        ProfileColumnInfo localProfileColumnInfo = (ProfileColumnInfo)paramRealm.getSchema().getColumnInfo(Profile.class);
        long l2 = OsObject.createRow(localTable);
        paramMap.put(paramProfile, Long.valueOf(l2));
        String str = ((ProfileRealmProxyInterface)paramProfile).realmGet$file_path();
        // A null file_path is not written, leaving the new row's default.
        if (str != null)
            Table.nativeSetString(l1, localProfileColumnInfo.file_pathIndex, l2, str, false);
        return l2;
    }

    public static long insertOrUpdate(Realm paramRealm, Profile paramProfile, Map<RealmModel, Long> paramMap)
    {
        if ((paramProfile instanceof RealmObjectProxy))
        {
            RealmObjectProxy localRealmObjectProxy = (RealmObjectProxy)paramProfile;
            if ((localRealmObjectProxy.realmGet$proxyState().getRealm$realm() != null) && (localRealmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(paramRealm.getPath())))
                return localRealmObjectProxy.realmGet$proxyState().getRow$realm().getIndex();
        }
        Table localTable = paramRealm.getTable(Profile.class);
        long l1 = localTable.getNativePtr();
        ProfileColumnInfo localProfileColumnInfo = (ProfileColumnInfo)paramRealm.getSchema().getColumnInfo(Profile.class);
        // Same as insert, except that a null file_path is written as an explicit null; with no
        // primary key to match, unmanaged input still gets a new row.
        long l2 = OsObject.createRow(localTable);
        paramMap.put(paramProfile, Long.valueOf(l2));
        String str = ((ProfileRealmProxyInterface)paramProfile).realmGet$file_path();
        if (str != null)
        {
            Table.nativeSetString(l1, localProfileColumnInfo.file_pathIndex, l2, str, false);
            return l2;
        }
        Table.nativeSetNull(l1, localProfileColumnInfo.file_pathIndex, l2, false);
        return l2;
    }

    public static Profile createDetachedCopy(Profile paramProfile, int paramInt1, int paramInt2, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> paramMap)
    {
        // paramInt1 is the current depth and paramInt2 the maximum; beyond the maximum, or for a
        // null source, the result is null.
        if ((paramInt1 > paramInt2) || (paramProfile == null))
            return null;
        RealmObjectProxy.CacheData localCacheData = (RealmObjectProxy.CacheData)paramMap.get(paramProfile);
        Profile localProfile;
        if (localCacheData == null)
        {
            // First visit: a new unmanaged Profile, cached with the depth it was made at.
            localProfile = new Profile();
            paramMap.put(paramProfile, new RealmObjectProxy.CacheData(paramInt1, localProfile));
        }
        else
        {
            // A source already copied at this depth or shallower returns the cached copy; if it is
            // now reached at a shallower depth, the same copy is reused, its minDepth lowered and
            // its field copied again. E.g. cached at depth 2 and met at depth 1, minDepth becomes
            // 1.
            if (paramInt1 >= localCacheData.minDepth)
                return (Profile)localCacheData.object;
            localProfile = (Profile)localCacheData.object;
            localCacheData.minDepth = paramInt1;
        }
        ((ProfileRealmProxyInterface)localProfile).realmSet$file_path(((ProfileRealmProxyInterface)paramProfile).realmGet$file_path());
        return localProfile;
    }

    static final class ProfileColumnInfo extends ColumnInfo
    {
        long file_pathIndex;

        ProfileColumnInfo(OsSchemaInfo paramOsSchemaInfo)
        {
            // Sized for the one column; the index is looked up by name in the Profile object
            // schema.
            super(1);
            this.file_pathIndex = addColumnDetails("file_path", paramOsSchemaInfo.getObjectSchemaInfo("Profile"));
        }
    }
}

/**
 * Accessors through which the proxy code reads and writes file_path on any Profile cast to this
 * type.
 */
interface ProfileRealmProxyInterface
{
    public abstract String realmGet$file_path();

    public abstract void realmSet$file_path(String paramString);
}
