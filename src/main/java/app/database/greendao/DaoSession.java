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

import j0.a.b.c;
import j0.a.b.h.d;

import java.util.Map;

/**
 * Holds one DAO per entity, all sharing this session's db and identity scope type.
 */
public class DaoSession extends c {
    public final j0.a.b.i.a backgroundPackageInfoDaoConfig;
    public final j0.a.b.i.a collageConfigDaoConfig;
    public final j0.a.b.i.a customStickerDaoConfig;
    public final j0.a.b.i.a fontPackageInfoDaoConfig;
    public final j0.a.b.i.a framePackageInfoDaoConfig;
    public final j0.a.b.i.a mixBgPackageInfoDaoConfig;
    public final j0.a.b.i.a photoFramePackageInfoDaoConfig;
    public final j0.a.b.i.a stickerPackageInfoDaoConfig;

    public final BackgroundPackageInfoDao backgroundPackageInfoDao;
    public final CollageConfigDao collageConfigDao;
    public final CustomStickerDao customStickerDao;
    public final FontPackageInfoDao fontPackageInfoDao;
    public final FramePackageInfoDao framePackageInfoDao;
    public final MixBgPackageInfoDao mixBgPackageInfoDao;
    public final PhotoFramePackageInfoDao photoFramePackageInfoDao;
    public final StickerPackageInfoDao stickerPackageInfoDao;

    /**
     * daoConfigMap must contain an entry for all eight DAO classes; a missing one passes null into
     * the copy constructor below.
     */
    public DaoSession(j0.a.b.g.b db, d type,
                        Map<Class<? extends j0.a.b.a<?, ?>>, j0.a.b.i.a> daoConfigMap) {
        super(db);

        // Each session works on its own copy of the master's configs
        backgroundPackageInfoDaoConfig = new j0.a.b.i.a(daoConfigMap.get(BackgroundPackageInfoDao.class));
        // The scope is set on the copy, so entity caches are per session and objects loaded in one
        // session are not shared with another.
        backgroundPackageInfoDaoConfig.initIdentityScope(type);

        collageConfigDaoConfig = new j0.a.b.i.a(daoConfigMap.get(CollageConfigDao.class));
        collageConfigDaoConfig.initIdentityScope(type);

        customStickerDaoConfig = new j0.a.b.i.a(daoConfigMap.get(CustomStickerDao.class));
        customStickerDaoConfig.initIdentityScope(type);

        fontPackageInfoDaoConfig = new j0.a.b.i.a(daoConfigMap.get(FontPackageInfoDao.class));
        fontPackageInfoDaoConfig.initIdentityScope(type);

        framePackageInfoDaoConfig = new j0.a.b.i.a(daoConfigMap.get(FramePackageInfoDao.class));
        framePackageInfoDaoConfig.initIdentityScope(type);

        mixBgPackageInfoDaoConfig = new j0.a.b.i.a(daoConfigMap.get(MixBgPackageInfoDao.class));
        mixBgPackageInfoDaoConfig.initIdentityScope(type);

        photoFramePackageInfoDaoConfig = new j0.a.b.i.a(daoConfigMap.get(PhotoFramePackageInfoDao.class));
        photoFramePackageInfoDaoConfig.initIdentityScope(type);

        stickerPackageInfoDaoConfig = new j0.a.b.i.a(daoConfigMap.get(StickerPackageInfoDao.class));
        stickerPackageInfoDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its identity scope, since each DAO receives
        // its config at construction.
        backgroundPackageInfoDao = new BackgroundPackageInfoDao(backgroundPackageInfoDaoConfig, this);
        collageConfigDao = new CollageConfigDao(collageConfigDaoConfig, this);
        customStickerDao = new CustomStickerDao(customStickerDaoConfig, this);
        fontPackageInfoDao = new FontPackageInfoDao(fontPackageInfoDaoConfig, this);
        framePackageInfoDao = new FramePackageInfoDao(framePackageInfoDaoConfig, this);
        mixBgPackageInfoDao = new MixBgPackageInfoDao(mixBgPackageInfoDaoConfig, this);
        photoFramePackageInfoDao = new PhotoFramePackageInfoDao(photoFramePackageInfoDaoConfig, this);
        stickerPackageInfoDao = new StickerPackageInfoDao(stickerPackageInfoDaoConfig, this);

        // Keys are entity classes, not DAO classes, so looking up by entity finds its DAO; adding
        // an entity means adding both a config and an entry here.
        a.put(BackgroundPackageInfo.class, backgroundPackageInfoDao);
        a.put(CollageConfig.class, collageConfigDao);
        a.put(CustomSticker.class, customStickerDao);
        a.put(FontPackageInfo.class, fontPackageInfoDao);
        a.put(FramePackageInfo.class, framePackageInfoDao);
        a.put(MixBgPackageInfo.class, mixBgPackageInfoDao);
        a.put(PhotoFramePackageInfo.class, photoFramePackageInfoDao);
        a.put(StickerPackageInfo.class, stickerPackageInfoDao);

    }

}
