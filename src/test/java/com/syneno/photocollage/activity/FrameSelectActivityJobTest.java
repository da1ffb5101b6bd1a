/*
 * Drives the frame feature end to end under Robolectric with native graphics, so bitmaps are
 * really drawn and pixels can be checked. The test goes from the frame picker to the frame editor,
 * fills the editor from a faked gallery result, saves, and follows the share intent. Each screen
 * is built from the intent the previous one recorded, so the steps must run in this order. The
 * assertions compare the saved PNG with the frame bitmap the editor loaded.
 */
package com.syneno.photocollage.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.AppApplication;
import com.syneno.photocollage.R;
import com.syneno.photocollage.module.frame.FrameEditView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;

import app.model.EditState;
import app.server.download.FreshStart;
import app.ui.callback.BaseLocaleActivity;
import contentserver.ContentServer;

/** an asset frame from the Local tab gets a gallery photo behind it and is saved as a PNG, then shared. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameSelectActivityJobTest {

    private ContentServer server;

    @After
    public void stopServer() {
        // The server is only assigned inside the test, so it is null when the test fails before
        // that line.
        if (server != null) server.stop();
    }

    @Test
    public void assetFrameWithGalleryPhotoIsSavedAsPngAndShared() throws Exception {
        server = FreshStart.withServer();
        Activity main = Robolectric.setupActivity(BaseLocaleActivity.class);
        // The picker is built from the intent this call records rather than started directly, so
        // it has the launching activity and request code a real launch would give it.
        main.startActivityForResult(new Intent(main, FrameSelectActivity.class), 2006);
        FrameSelectActivity select = Robolectric.buildActivity(FrameSelectActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        RecyclerView grid = select.localFrameFragment.getView().findViewById(R.id.rvPhotoFrames);
        // Frames appear asynchronously; assetFrame returns -1 until a frame whose width field is 2
        // is in the list, so the wait keeps polling until then.
        FreshStart.await(() -> grid.getAdapter() != null && assetFrame(select) >= 0);
        // Running the posted main-looper work lets the grid bind its rows, so the view holder
        // looked up next is there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int position = assetFrame(select);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.llItemFrameContainer).performClick();
        Intent open = shadowOf(select).getNextStartedActivity();
        assertEquals(FrameEditActivity.class.getName(), open.getComponent().getClassName());
        EditState frame = (EditState) open.getSerializableExtra("extra_frame_bean");
        // The frame handed to the editor is the one assetFrame picked, so it carries the same
        // width value of 2.
        assertEquals(2, frame.width);

        FrameEditActivity edit = Robolectric.buildActivity(FrameEditActivity.class, open).setup().get();
        FrameEditView view = edit.findViewById(R.id.fevFramePhoto);
        FreshStart.await(() -> view.frameView.getFrameBitmap() != null);
        Bitmap frameBitmap = view.frameView.getFrameBitmap();
        assertNotNull(frameBitmap);

        edit.findViewById(R.id.btnFrameImage).performClick();
        Intent gallery = shadowOf(edit).getNextStartedActivity();
        assertEquals(GallerySelectActivity.class.getName(), gallery.getComponent().getClassName());
        // The gallery result delivered below is matched to the request this intent was started
        // for.
        assertEquals(1011, gallery.getIntExtra("extra_goto", 0));
        Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        File photoFile = new File(edit.getCacheDir(), "cropped.jpg");
        try (FileOutputStream out = new FileOutputStream(photoFile)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // The result fakes the gallery's answer: a plain file path, flagged with
        // extra_photo_is_uri false, so the editor decodes it as a file rather than a content Uri.
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent()
                .putExtra("extra_photo_path", photoFile.getPath()).putExtra("extra_photo_is_uri", false));
        FreshStart.await(() -> view.bgView.getBgBitmap() != null);
        assertEquals(photoFile.getPath(), edit.loadedPhotoPath);

        ShadowContentResolver resolver = shadowOf(AppApplication.instance.getContentResolver());
        edit.findViewById(R.id.llSaveFrame).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Peeking leaves the share intent queued, so the next line can still take it.
        FreshStart.await(() -> shadowOf(edit).peekNextStartedActivity() != null);

        Intent share = shadowOf(edit).getNextStartedActivity();
        assertEquals(SharePhotoActivity.class.getName(), share.getComponent().getClassName());
        String saved = share.getStringExtra("extra_photo_path");
        // The saved image is a media-store content Uri, not a file path, which the flag on the
        // next line confirms.
        assertTrue(saved.startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
        assertTrue(share.getBooleanExtra("extra_photo_is_uri", false));
        // The first insert the save made into the media store declares the image as PNG.
        assertEquals("image/png", resolver.getInsertStatements().get(0).getContentValues()
                .getAsString(MediaStore.Images.Media.MIME_TYPE));
        Bitmap png;
        try (InputStream in = edit.getContentResolver().openInputStream(Uri.parse(saved))) {
            png = BitmapFactory.decodeStream(in);
        }
        assertNotNull(png);
        // The output keeps the frame bitmap's size: the photo is drawn into the frame, and the
        // frame is not scaled to the 300 by 300 photo.
        assertEquals(frameBitmap.getWidth(), png.getWidth());
        assertEquals(frameBitmap.getHeight(), png.getHeight());
        // The blue photo fills the frame's window, opaque; the frame's border stays on top of it.
        int centre = png.getPixel(png.getWidth() / 2, png.getHeight() / 2);
        // The loose bounds on blue and red allow for JPEG colour error in the photo.
        assertTrue(Color.alpha(centre) == 255 && Color.blue(centre) > 200 && Color.red(centre) < 60);
        // Pixel (2, 2) lies on the frame's border, so it must equal the frame bitmap exactly.
        assertEquals(frameBitmap.getPixel(2, 2), png.getPixel(2, 2));

        SharePhotoActivity shown = Robolectric.buildActivity(SharePhotoActivity.class, share).setup().get();
        // The share screen keeps the Uri exactly as it was passed.
        assertEquals(saved, shown.photoPath);
    }

    /**
     * Returns the position of the first frame whose width field is 2, or -1 when none has loaded
     * yet.
     */
    private static int assetFrame(FrameSelectActivity select) {
        for (int i = 0; i < select.localFrameFragment.frames.size(); i++) {
            if (select.localFrameFragment.frames.get(i).width == 2) return i;
        }
        return -1;
    }
}
