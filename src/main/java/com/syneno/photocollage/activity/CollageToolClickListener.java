/*
 * Click listener keyed by an index, with four shared instances for indexes 0 to 3. For those
 * indexes, onClick returns without doing anything. An instance built with any other index throws
 * NullPointerException on click, because throw null throws it.
 */
package com.syneno.photocollage.activity;

import android.view.View;

public final class CollageToolClickListener implements View.OnClickListener {
    public static final CollageToolClickListener FIRST_TOOL = new CollageToolClickListener(0);
    public static final CollageToolClickListener SECOND_TOOL = new CollageToolClickListener(1);
    public static final CollageToolClickListener THIRD_TOOL = new CollageToolClickListener(2);
    public static final CollageToolClickListener FOURTH_TOOL = new CollageToolClickListener(3);
    public final int index;

    @Override
    public final void onClick(View v) {
        switch(index) {
        case 0:
        case 1:
        case 2:
        case 3:
            return;
        default:
            throw null;
        }
    }

    public CollageToolClickListener(int index) {
        this.index = index;
    }
}
