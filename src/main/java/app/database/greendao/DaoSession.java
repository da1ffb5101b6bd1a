/*
 * Holds one working set of DAOs for the eight tables that DaoMaster defines, all sharing the
 * master's database. The constructor copies each table config from the map passed by
 * DaoMaster.newSession and gives the copy the requested identity scope. It then builds the DAO on
 * that copy and registers the DAO under its entity class. Because every session has its own config
 * copies and fresh scopes, entities cached in one session are not shared with another.
 */
package app.database.greendao;

import com.syneno.photocollage.database.greendao.BackgroundPackageInfoDao;
import com.syneno.photocollage.database.greendao.CollageConfigDao;
import com.syneno.photocollage.database.greendao.CustomStickerDao;
import com.syneno.photocollage.database.greendao.FontPackageInfoDao;
import com.syneno.photocollage.database.greendao.FramePackageInfoDao;
import com.syneno.photocollage.database.greendao.MixBgPackageInfoDao;
import com.syneno.photocollage.database.greendao.PhotoFramePackageInfoDao;
import com.syneno.photocollage.database.greendao.StickerPackageInfoDao;
import com.syneno.photocollage.database.model.BackgroundPackageInfo;
import com.syneno.photocollage.database.model.CollageConfig;
import com.syneno.photocollage.database.model.CustomSticker;
import com.syneno.photocollage.database.model.FontPackageInfo;
import com.syneno.photocollage.database.model.FramePackageInfo;
import com.syneno.photocollage.database.model.MixBgPackageInfo;
import com.syneno.photocollage.database.model.PhotoFramePackageInfo;
import com.syneno.photocollage.database.model.StickerPackageInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {
    /**
     * Per-session config copies. Each carries this session's identity scope, which the matching
     * DAO below uses for caching.
     */
    public final DaoConfig backgroundPackageInfoDaoConfig;
    public final DaoConfig collageConfigDaoConfig;
    public final DaoConfig customStickerDaoConfig;
    public final DaoConfig fontPackageInfoDaoConfig;
    public final DaoConfig framePackageInfoDaoConfig;
    public final DaoConfig mixBgPackageInfoDaoConfig;
    public final DaoConfig photoFramePackageInfoDaoConfig;
    public final DaoConfig stickerPackageInfoDaoConfig;

    /**
     * Exposed directly to callers. These instances last as long as the session and share its
     * identity scopes.
     */
    public final BackgroundPackageInfoDao backgroundPackageInfoDao;
    public final CollageConfigDao collageConfigDao;
    public final CustomStickerDao customStickerDao;
    public final FontPackageInfoDao fontPackageInfoDao;
    public final FramePackageInfoDao framePackageInfoDao;
    public final MixBgPackageInfoDao mixBgPackageInfoDao;
    public final PhotoFramePackageInfoDao photoFramePackageInfoDao;
    public final StickerPackageInfoDao stickerPackageInfoDao;

    /**
     * daoConfigMap must hold an entry for each of the eight DAO classes, as DaoMaster's
     * constructor provides. The same scope type is applied to every table.
     */
    public DaoSession(Database db, IdentityScopeType type,
                        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Each session works on its own copy of the master's configs
        backgroundPackageInfoDaoConfig = new DaoConfig(daoConfigMap.get(BackgroundPackageInfoDao.class));
        // The scope is set before the DAO is built from this config, because the DAO takes its
        // identity scope from the config when it is constructed. Keep each initIdentityScope call
        // ahead of the DAO constructors below.
        backgroundPackageInfoDaoConfig.initIdentityScope(type);

        collageConfigDaoConfig = new DaoConfig(daoConfigMap.get(CollageConfigDao.class));
        collageConfigDaoConfig.initIdentityScope(type);

        customStickerDaoConfig = new DaoConfig(daoConfigMap.get(CustomStickerDao.class));
        customStickerDaoConfig.initIdentityScope(type);

        fontPackageInfoDaoConfig = new DaoConfig(daoConfigMap.get(FontPackageInfoDao.class));
        fontPackageInfoDaoConfig.initIdentityScope(type);

        framePackageInfoDaoConfig = new DaoConfig(daoConfigMap.get(FramePackageInfoDao.class));
        framePackageInfoDaoConfig.initIdentityScope(type);

        mixBgPackageInfoDaoConfig = new DaoConfig(daoConfigMap.get(MixBgPackageInfoDao.class));
        mixBgPackageInfoDaoConfig.initIdentityScope(type);

        photoFramePackageInfoDaoConfig = new DaoConfig(daoConfigMap.get(PhotoFramePackageInfoDao.class));
        photoFramePackageInfoDaoConfig.initIdentityScope(type);

        stickerPackageInfoDaoConfig = new DaoConfig(daoConfigMap.get(StickerPackageInfoDao.class));
        stickerPackageInfoDaoConfig.initIdentityScope(type);

        // Each DAO runs on the database held in its config copy, which is the same one DaoMaster
        // was opened on.
        backgroundPackageInfoDao = new BackgroundPackageInfoDao(backgroundPackageInfoDaoConfig, this);
        collageConfigDao = new CollageConfigDao(collageConfigDaoConfig, this);
        customStickerDao = new CustomStickerDao(customStickerDaoConfig, this);
        fontPackageInfoDao = new FontPackageInfoDao(fontPackageInfoDaoConfig, this);
        framePackageInfoDao = new FramePackageInfoDao(framePackageInfoDaoConfig, this);
        mixBgPackageInfoDao = new MixBgPackageInfoDao(mixBgPackageInfoDaoConfig, this);
        photoFramePackageInfoDao = new PhotoFramePackageInfoDao(photoFramePackageInfoDaoConfig, this);
        stickerPackageInfoDao = new StickerPackageInfoDao(stickerPackageInfoDaoConfig, this);

        // Maps each entity class to its DAO so the session's generic methods, such as
        // insert(entity) or load(Class, key), can find the right table from an object's class.
        // Only these eight entity types can go through those methods.
        registerDao(BackgroundPackageInfo.class, backgroundPackageInfoDao);
        registerDao(CollageConfig.class, collageConfigDao);
        registerDao(CustomSticker.class, customStickerDao);
        registerDao(FontPackageInfo.class, fontPackageInfoDao);
        registerDao(FramePackageInfo.class, framePackageInfoDao);
        registerDao(MixBgPackageInfo.class, mixBgPackageInfoDao);
        registerDao(PhotoFramePackageInfo.class, photoFramePackageInfoDao);
        registerDao(StickerPackageInfo.class, stickerPackageInfoDao);

    }

}
