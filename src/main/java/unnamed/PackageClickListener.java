/*
 * Forwards a click to the adapter's listener with the package that the shared reference holds at
 * the moment of the click.
 */
package unnamed;

import android.view.View;

import com.syneno.photocollage.database.model.BackgroundPackageInfo;

import app.adapter.BackgroundPackageAdapter;

import kotlin.jvm.internal.Ref;

/**
 * Mode 0 reports a click on the package card and mode 1 a click on its use button.
 */
public final class PackageClickListener implements View.OnClickListener {

    public final int mode;
    public final BackgroundPackageAdapter adapter;
    /**
     * Read on every click rather than copied at construction, so the listener gets whatever
     * package the reference holds when the view is tapped.
     */
    public final Ref.ObjectRef packageRef;

    public PackageClickListener(int mode, BackgroundPackageAdapter adapter, Ref.ObjectRef packageRef) {
        this.mode = mode;
        this.adapter = adapter;
        this.packageRef = packageRef;
    }

    @Override
    public final void onClick(View view) {
        // Any mode other than 0 goes to onUseClick, not only mode 1.
        if (this.mode == 0) {
            this.adapter.listener.onItemClick((BackgroundPackageInfo) this.packageRef.element);
        } else {
            this.adapter.listener.onUseClick((BackgroundPackageInfo) this.packageRef.element);
        }
    }
}
