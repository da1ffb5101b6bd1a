/*
 * Shows a finished photo and offers ways to use it: preview it in a viewer, print it, set it as
 * wallpaper, share it to a fixed package or through the system share sheet, open it in the editor,
 * or open the billing page. The static starters put the photo string and flags into the Intent.
 * onCreate copies them into photoPath, isUri and showEdit, which the click branches then read.
 * Each registered view sends its taps to the one onClick dispatcher, which branches on the view
 * id. Each branch turns photoPath into a Uri the same way: it parses the string when isUri is set
 * and treats it as a file path otherwise.
 */
package com.syneno.photocollage.activity;

import android.animation.Animator;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.syneno.photocollage.R;

import app.dialog.ConfirmDialog;
import app.image.core.analysis.ImageUtils;
import app.module.event.PhotoSavedEvent;
import app.ui.callback.BaseLocaleActivity;
import app.ui.callback.PrintBitmapConsumer;
import app.ui.callback.SharePhotoLoader;
import app.util.ResUtil;
import com.bumptech.glide.Glide;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;
import kotlin.collections.MapsKt;
import androidx.print.PrintHelper;
import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnClickListener itself so onCreate can register this one instance on every tappable
 * view and onClick can tell them apart by id.
 */
public final class SharePhotoActivity extends BaseLocaleActivity implements View.OnClickListener {


    /**
     * Map from view id to the View found for it, filled by _$_findCachedViewById; it stays null
     * until the first lookup creates it.
     */
    public HashMap viewCache;

    /**
     * Launches with only the photo path, so isUri and showEdit read false in onCreate and the
     * string is handled as a file path. A null activity fails the Intrinsics check and throws
     * instead of launching.
     */
    public static final void start(final Activity activity, String str) {
        if (activity != null) {
            Intent intent = new Intent(activity, SharePhotoActivity.class);
            intent.putExtra("extra_photo_path", str);
            activity.startActivity(intent);
            return;
        }
        Intrinsics.checkNotNullParameter(activity, "activity");
        throw null;
    }

    /**
     * Same as start, but also sets extra_photo_is_uri, so every branch calls Uri.parse on the
     * string instead of ImageUtils.PathToUri.
     */
    public static final void startUri(final Activity activity, String str) {
        if (activity != null) {
            Intent intent = new Intent(activity, SharePhotoActivity.class);
            intent.putExtra("extra_photo_path", str);
            intent.putExtra("extra_photo_is_uri", true);
            activity.startActivity(intent);
            return;
        }
        Intrinsics.checkNotNullParameter(activity, "activity");
        throw null;
    }

    public final void shareToApp(String packageName, String appName) {
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setPackage(packageName);
            intent.setType("image/*");
            intent.putExtra("android.intent.extra.SUBJECT", getString(R.string.shareTitle));
            intent.putExtra("android.intent.extra.TEXT", getString(R.string.shareContent));
            // A null Uri ends the share with the photoNotFind toast before any activity is
            // started.
            Uri uri = isUri ? Uri.parse(photoPath) : ImageUtils.PathToUri(photoPath);
            if (uri == null) {
                ImageUtils.show(R.string.photoNotFind);
                MapsKt.mutableMapOf(new Pair[]{new Pair("SharePhoto", "Uri is null")});
                return;
            }
            intent.putExtra("android.intent.extra.STREAM", uri);
            // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the
            // streamed URI.
            intent.addFlags(1);
            startActivity(Intent.createChooser(intent, getString(R.string.sharePhoto)));
        } catch (Exception e) {
            ImageUtils.show("Share fail! Please make sure your phone has installed " + appName);
            MapsKt.mutableMapOf(new Pair[]{new Pair("SharePhoto", "Error " + appName)});
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the billing launch from cvShareBilling uses this request code. A RESULT_OK from it
        // hides the billing card, and any other result leaves the card as it is. The editor's
        // request 401 has no case here.
        if (requestCode == billingRequestCode && resultCode == RESULT_OK) {
            CardView cardView = (CardView) _$_findCachedViewById(R.id.cvShareBilling);
            Intrinsics.checkExpressionValueIsNotNull(cardView, "cvShareBilling");
            cardView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // When ResUtil.isFastClick reports true, the method returns before any branch runs, so
        // that tap has no effect.
        if (ResUtil.isFastClick()) {
            return;
        }
        // A null view leaves id null, which matches no branch, so the call does nothing.
        Integer id = view != null ? Integer.valueOf(view.getId()) : null;
        if (id != null && id.intValue() == R.id.ivSharePhoto) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(isUri ? Uri.parse(photoPath) : ImageUtils.PathToUri(photoPath), "image/*");
                intent.addFlags(1);
                startActivity(intent);
            } catch (Exception e) {
                ImageUtils.show("Photo load fail!");
                MapsKt.mutableMapOf(new Pair[]{new Pair("SharePhoto", "Photo preview fail")});
            }
        } else if (id != null && id.intValue() == R.id.rlPrintPhoto) {
            // The printer is held in an ObjectRef so PrintBitmapConsumer gets a reference to the
            // same PrintHelper that is configured here.
            ObjectRef printerRef = new ObjectRef();
            PrintHelper printer = new PrintHelper(this);
            printerRef.element = printer;
            // SCALE_MODE_FIT fits the whole image on the page instead of filling it and cropping
            // the edges.
            printer.setScaleMode(PrintHelper.SCALE_MODE_FIT);
            // The source built with SharePhotoLoader runs on the io scheduler, and its emission
            // reaches PrintBitmapConsumer on the main thread, so that work stays off the UI
            // thread.
            new ObservableCreate<>(new SharePhotoLoader<>(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PrintBitmapConsumer(printerRef));
        } else if (id != null && id.intValue() == R.id.rlSetWallpaper) {
            try {
                // Nothing changes on the tap itself: all wallpaper work is inside onConfirm,
                // handed to the dialog through the builder's listener.
                ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder();
                builder.context = this;
                builder.listener = new ConfirmDialog.ConfirmListener() {
                    @Override
                    public final void onConfirm() {
                        SharePhotoActivity activity = SharePhotoActivity.this;
                        String path = activity.photoPath;
                        // An empty photoPath, as when the launch carried no extra_photo_path,
                        // skips the whole attempt without any message.
                        if (!TextUtils.isEmpty(path)) {
                            // This branch branches on isUri the same way as the share and preview
                            // branches.
                            Uri uri = activity.isUri ? Uri.parse(path) : ImageUtils.PathToUri(path);
                            // The first route is taken when the ROM version helper returns a
                            // non-empty string. It opens the gallery's wallpaper activity
                            // directly, with the image as data.
                            boolean isHuaweiRom;
                            if (!TextUtils.isEmpty(ImageUtils.getHuaweiRomVersion()) && !ImageUtils.getHuaweiRomVersion().equals("")) {
                                Log.d("RomUtil", "isHuaweiRom: true");
                                isHuaweiRom = true;
                            } else {
                                Log.d("RomUtil", "isHuaweiRom: false");
                                isHuaweiRom = false;
                            }
                            if (isHuaweiRom) {
                                try {
                                    ComponentName name = new ComponentName("com.android.gallery3d",
                                            "com.android.gallery3d.app.Wallpaper");
                                    Intent intent = new Intent("android.intent.action.VIEW");
                                    // Grants read access so the external wallpaper screen can open
                                    // the URI, and repeats the MIME type as a mimeType extra next
                                    // to setDataAndType.
                                    intent.addFlags(1);
                                    intent.setDataAndType(uri, "image/*");
                                    intent.putExtra("mimeType", "image/*");
                                    intent.setComponent(name);
                                    activity.startActivity(intent);
                                } catch (Exception e) {
                                    // If that activity can't be started, the image is decoded and
                                    // applied with no cropping screen: through the content
                                    // resolver when isUri is set, or from the file path otherwise.
                                    e.printStackTrace();
                                    try {
                                        WallpaperManager.getInstance(activity.getApplicationContext())
                                                .setBitmap(activity.isUri ? MediaStore.Images.Media.getBitmap(activity.getApplicationContext().getContentResolver(), uri) : ImageUtils.decodeBitmapFromFile(path));
                                    } catch (IOException e1) {
                                        e1.printStackTrace();
                                    }
                                }
                            } else {
                                // Read the MIUI version system property to detect a MIUI ROM
                                String miuiVersion = null;
                                // Reads the first line of getprop output for the version property.
                                // A failed exec or read leaves miuiVersion null, which counts as
                                // absent below.
                                BufferedReader reader = null;
                                try {
                                    Process process = Runtime.getRuntime().exec("getprop ro.miui.ui.version.name");
                                    reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
                                    String line = reader.readLine();
                                    reader.close();
                                    miuiVersion = line;
                                } catch (IOException e) {
                                    Log.e("RomUtil", "Unable to read sysprop ro.miui.ui.version.name", e);
                                } finally {
                                    // The reader is closed again here for the case where the read
                                    // threw before the close inside the try. Closing an already
                                    // closed BufferedReader has no effect.
                                    if (reader != null) {
                                        try {
                                            reader.close();
                                        } catch (IOException e) {
                                            Log.e("RomUtil", "Exception while closing InputStream", e);
                                        }
                                    }
                                }
                                boolean isMiuiRom;
                                // A null or empty first line, including the empty output getprop
                                // gives for an unset property, sends control to the generic route.
                                if (!TextUtils.isEmpty(miuiVersion)) {
                                    Log.d("RomUtil", "isMiuiRom: true");
                                    isMiuiRom = true;
                                } else {
                                    Log.d("RomUtil", "isMiuiRom: false");
                                    isMiuiRom = false;
                                }
                                // With the property present, the explicit wallpaper-detail
                                // component is started through its custom action. The fallback to
                                // a direct setBitmap is the same as in the first route.
                                if (isMiuiRom) {
                                    try {
                                        ComponentName name = new ComponentName("com.android.thememanager",
                                                "com.android.thememanager.activity.WallpaperDetailActivity");
                                        Intent intent = new Intent("miui.intent.action.START_WALLPAPER_DETAIL");
                                        intent.addFlags(1);
                                        intent.setDataAndType(uri, "image/*");
                                        intent.putExtra("mimeType", "image/*");
                                        intent.setComponent(name);
                                        activity.startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        try {
                                            WallpaperManager.getInstance(activity.getApplicationContext())
                                                    .setBitmap(activity.isUri ? MediaStore.Images.Media.getBitmap(activity.getApplicationContext().getContentResolver(), uri) : ImageUtils.decodeBitmapFromFile(path));
                                        } catch (IOException e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                } else {
                                    try {
                                        // When neither ROM check matches, the platform's
                                        // crop-and-set intent lets the user crop the image before
                                        // it is applied.
                                        Intent cropIntent = WallpaperManager.getInstance(activity.getApplicationContext())
                                                .getCropAndSetWallpaperIntent(uri);
                                        // 268435456 is FLAG_ACTIVITY_NEW_TASK. It is required
                                        // because the next line starts the activity from the
                                        // application context rather than from this activity.
                                        cropIntent.addFlags(268435456);
                                        activity.getApplicationContext().startActivity(cropIntent);
                                    } catch (IllegalArgumentException e) {
                                        try {
                                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getApplicationContext()
                                                    .getContentResolver(), uri);
                                            if (bitmap != null) {
                                                WallpaperManager.getInstance(activity.getApplicationContext())
                                                        .setBitmap(bitmap);
                                            }
                                        } catch (IOException e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                };
                // The dialog is attached to the builder with the confirm title and the wallpaper
                // prompt before show is called.
                builder.dialog = new ConfirmDialog(builder, ResUtil.getString(R.string.confirm), ResUtil.getString(R.string.wallpaperConfirm));
                builder.show();
            } catch (Exception e) {
            }
        } else if (id != null && id.intValue() == R.id.cvShareBilling) {
            // Uses the same field that onActivityResult compares against, so a RESULT_OK from this
            // launch hides the card. extra_from_page tags the launch with Share_Billing.
            int requestCode = this.billingRequestCode;
            Intent intent = new Intent(this, BillingVipActivity.class);
            intent.putExtra("extra_from_page", "Share_Billing");
            startActivityForResult(intent, requestCode);
        } else if (id != null && id.intValue() == R.id.llShareFacebook) {
            // Each per-app row pairs a fixed package name with its display-name string. shareToApp
            // targets the intent with the package and uses the name only in the failure toast.
            String appName = getString(R.string.facebook);
            Intrinsics.checkExpressionValueIsNotNull(appName, "getString(R.string.facebook)");
            shareToApp("com.facebook.katana", appName);
        } else if (id != null && id.intValue() == R.id.llShareIns) {
            String appName = getString(R.string.instagram);
            Intrinsics.checkExpressionValueIsNotNull(appName, "getString(R.string.instagram)");
            shareToApp("com.instagram.android", appName);
        } else if (id != null && id.intValue() == R.id.llShareWhatsup) {
            String appName = getString(R.string.whatsapp);
            Intrinsics.checkExpressionValueIsNotNull(appName, "getString(R.string.whatsapp)");
            shareToApp("com.whatsapp", appName);
        } else if (id != null && id.intValue() == R.id.llShareMessenger) {
            String appName = getString(R.string.messenger);
            Intrinsics.checkExpressionValueIsNotNull(appName, "getString(R.string.messenger)");
            shareToApp("com.facebook.orca", appName);
        } else if (id != null && id.intValue() == R.id.llShareLine) {
            String appName = getString(R.string.lineApp);
            Intrinsics.checkExpressionValueIsNotNull(appName, "getString(R.string.lineApp)");
            shareToApp("jp.naver.line.android", appName);
        } else if (id != null && id.intValue() == R.id.llShareWechat) {
            String appName = getString(R.string.wechatApp);
            Intrinsics.checkExpressionValueIsNotNull(appName, "getString(R.string.wechatApp)");
            shareToApp("com.tencent.mm", appName);
        } else if (id != null && id.intValue() == R.id.llShareTwitter) {
            String appName = getString(R.string.twitterApp);
            Intrinsics.checkExpressionValueIsNotNull(appName, "getString(R.string.twitterApp)");
            shareToApp("com.twitter.android", appName);
        } else if (id != null && id.intValue() == R.id.llShareOther) {
            try {
                // Hands the photo to the general share sheet through ImageUtils.shareFile. Only
                // ActivityNotFoundException is caught here, and it shows a hint to share from the
                // album instead.
                ImageUtils.shareFile(this, isUri ? Uri.parse(photoPath) : ImageUtils.PathToUri(photoPath), getString(R.string.shareTitle));
            } catch (ActivityNotFoundException e) {
                ImageUtils.show("No share app, please share from album");
            }
        } else if (id != null && id.intValue() == R.id.ivShareBack) {
            // Finishes without setResult, so a caller that used a request-code starter gets
            // RESULT_CANCELED.
            finish();
        } else if (id != null && id.intValue() == R.id.rlEditPhoto) {
            String selectedPath = photoPath;
            // onCreate turns a missing extra into "", so after onCreate this check passes and the
            // editor opens even for an empty path. Its request code 401 has no case in
            // onActivityResult.
            if (selectedPath != null) {
                Intent intent = new Intent(this, EditImageActivity.class);
                intent.putExtra("extra_selected_photo", selectedPath);
                startActivityForResult(intent, 401);
                return;
            }
            Intrinsics.checkNotNullParameter(selectedPath, "selectedPath");
            throw null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_photo);
        transStatusBarLightMode(ResUtil.getColor(R.color.background));
        String stringExtra = getIntent().getStringExtra("extra_photo_path");
        // A missing path becomes "", so the later isEmpty checks, not null checks, gate the Glide
        // load and the wallpaper work.
        if (stringExtra == null) {
            stringExtra = "";
        }
        photoPath = stringExtra;
        isUri = getIntent().getBooleanExtra("extra_photo_is_uri", false);
        // A fresh save tells the home screen; the album's reopening of an old photo does not.
        if (!getIntent().getBooleanExtra("EXTRA_UN_POST_SAVE", false)) {
            EventBus.getDefault().post(new PhotoSavedEvent());
        }
        if (!TextUtils.isEmpty(photoPath)) {
            // Glide gets the raw string whether it holds a file path or a URI string; an empty
            // string skips the load and leaves the image view as inflated.
            Glide.with(this).load(photoPath).into((ImageView) _$_findCachedViewById(R.id.ivSharePhoto));
        }
        // Only the four-argument start sets EXTRA_SHOW_EDIT, so the other starters leave the edit
        // button hidden.
        showEdit = getIntent().getBooleanExtra("EXTRA_SHOW_EDIT", false);
        if (showEdit) {
            RelativeLayout relativeLayout = (RelativeLayout) _$_findCachedViewById(R.id.rlEditPhoto);
            Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "rlEditPhoto");
            relativeLayout.setVisibility(View.VISIBLE);
        } else {
            RelativeLayout relativeLayout2 = (RelativeLayout) _$_findCachedViewById(R.id.rlEditPhoto);
            Intrinsics.checkExpressionValueIsNotNull(relativeLayout2, "rlEditPhoto");
            relativeLayout2.setVisibility(View.GONE);
        }
        ((LinearLayout) _$_findCachedViewById(R.id.llShareFacebook)).setOnClickListener(this);
        ((LinearLayout) _$_findCachedViewById(R.id.llShareIns)).setOnClickListener(this);
        ((LinearLayout) _$_findCachedViewById(R.id.llShareWhatsup)).setOnClickListener(this);
        ((LinearLayout) _$_findCachedViewById(R.id.llShareOther)).setOnClickListener(this);
        ((AppCompatImageView) _$_findCachedViewById(R.id.ivShareBack)).setOnClickListener(this);
        ((RelativeLayout) _$_findCachedViewById(R.id.rlEditPhoto)).setOnClickListener(this);
        ((ImageView) _$_findCachedViewById(R.id.ivSharePhoto)).setOnClickListener(this);
        ((LinearLayout) _$_findCachedViewById(R.id.llShareMessenger)).setOnClickListener(this);
        ((LinearLayout) _$_findCachedViewById(R.id.llShareLine)).setOnClickListener(this);
        ((LinearLayout) _$_findCachedViewById(R.id.llShareWechat)).setOnClickListener(this);
        ((LinearLayout) _$_findCachedViewById(R.id.llShareTwitter)).setOnClickListener(this);
        ((CardView) _$_findCachedViewById(R.id.cvShareBilling)).setOnClickListener(this);
        ((RelativeLayout) _$_findCachedViewById(R.id.rlPrintPhoto)).setOnClickListener(this);
        ((RelativeLayout) _$_findCachedViewById(R.id.rlSetWallpaper)).setOnClickListener(this);
        ((RelativeLayout) _$_findCachedViewById(R.id.rlClickPhoto)).setScaleX(0.5f);
        ((RelativeLayout) _$_findCachedViewById(R.id.rlClickPhoto)).setScaleY(0.5f);
        ((RelativeLayout) _$_findCachedViewById(R.id.rlClickPhoto)).animate().scaleX(1.0f).scaleY(1.0f).setDuration(1200).setInterpolator(new OvershootInterpolator()).setStartDelay(200).setListener(new Animator.AnimatorListener() {
            // The cancel, repeat and start callbacks only reject a null animator; a real animator
            // passes through them with no effect.
            @Override
            public void onAnimationCancel(Animator animator) {
                if (animator == null) {
                    Intrinsics.checkNotNullParameter(animator, "animator");
                    throw null;
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // rlClickPhoto starts at half scale and grows to full size over 1200 ms after a
                // 200 ms delay, overshooting slightly. Once the animation ends it is set to GONE
                // and drops out of the layout.
                if (animator != null) {
                    RelativeLayout relativeLayout = (RelativeLayout) SharePhotoActivity.this._$_findCachedViewById(R.id.rlClickPhoto);
                    Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "rlClickPhoto");
                    relativeLayout.setVisibility(View.GONE);
                    return;
                }
                Intrinsics.checkNotNullParameter(animator, "animator");
                throw null;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                if (animator == null) {
                    Intrinsics.checkNotNullParameter(animator, "animator");
                    throw null;
                }
            }

            @Override
            public void onAnimationStart(Animator animator) {
                if (animator == null) {
                    Intrinsics.checkNotNullParameter(animator, "animator");
                    throw null;
                }
            }
        }).start();
        // The billing card is hidden at the end of every onCreate, so it starts hidden on each
        // launch even though a click listener was set on it above.
        CardView cardView = (CardView) _$_findCachedViewById(R.id.cvShareBilling);
        Intrinsics.checkExpressionValueIsNotNull(cardView, "cvShareBilling");
        cardView.setVisibility(View.GONE);
    }

    /**
     * Returns the cached View for an id and calls findViewById only on a miss. A null result is
     * stored too, but get then returns null again, so a missing view is looked up again on each
     * call.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    /**
     * Starts for a result with request code i, so the caller's onActivityResult gets the outcome
     * once this activity finishes.
     */
    public static final void start(final Activity activity, String str, int i) {
        if (activity != null) {
            Intent intent = new Intent(activity, SharePhotoActivity.class);
            intent.putExtra("extra_photo_path", str);
            activity.startActivityForResult(intent, i);
            return;
        }
        Intrinsics.checkNotNullParameter(activity, "activity");
        throw null;
    }

    /**
     * Like the request-code overload, but it also stores z as EXTRA_SHOW_EDIT; true makes onCreate
     * show rlEditPhoto.
     */
    public static final void start(final Activity activity, String str, int i, boolean z) {
        if (activity != null) {
            Intent intent = new Intent(activity, SharePhotoActivity.class);
            intent.putExtra("extra_photo_path", str);
            intent.putExtra("EXTRA_SHOW_EDIT", z);
            activity.startActivityForResult(intent, i);
            return;
        }
        Intrinsics.checkNotNullParameter(activity, "activity");
        throw null;
    }

    public static final int DEFAULT_VALUE = 0;

    /**
     * Holds either a file path or a URI string, told apart only by isUri. onCreate replaces it
     * with "" when the launch carried no path.
     */
    public String photoPath = "";

    /**
     * Set only from extra_photo_is_uri, which, among the starters here, only startUri puts in the
     * Intent.
     */
    public boolean isUri;
    /**
     * Copied from EXTRA_SHOW_EDIT in onCreate and decides whether rlEditPhoto is VISIBLE or GONE.
     */
    public boolean showEdit;

    /**
     * Used both by the billing launch and by the check in onActivityResult, so the two always
     * agree. The editor launch uses its own code, 401.
     */
    public final int billingRequestCode = 800;

}
