package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.syneno.photocollage.R;

import java.util.ArrayList;

/**
 * One page per aged variant of the face photo. While locked, every page after the first is
 * covered by an overlay whose buttons unlock by ad or by VIP.
 */
public final class AgePagerAdapter extends PagerAdapter {
    public Context context;
    public ArrayList<Bitmap> photos;
    public boolean locked;
    public UnlockListener listener;

    public interface UnlockListener {
        void onAdUnlockClick();

        void onVipUnlockClick();
    }

    public AgePagerAdapter(Context context, ArrayList<Bitmap> photos, boolean locked) {
        this.context = context;
        this.photos = photos;
        this.locked = locked;
    }

    /**
     * Page 0 is never locked; with locked set, every position from 1 up is covered.
     */
    public final boolean isLocked(int position) {
        return this.locked && position > 0;
    }

    @Override
    public int getCount() {
        return this.photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // Pages are rebuilt on notifyDataSetChanged, so an unlock removes the overlays at once.
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching, because the adapter must add the page to the container
        // itself below.
        View page = LayoutInflater.from(this.context).inflate(R.layout.item_age_page, container, false);
        ((ImageView) page.findViewById(R.id.ivAgePhoto)).setImageBitmap(this.photos.get(position));
        // Visibility is set both ways on every page, so pages rebuilt after an unlock show no
        // overlay.
        page.findViewById(R.id.llAgeLock).setVisibility(isLocked(position) ? View.VISIBLE : View.GONE);
        page.findViewById(R.id.tvAgeAdUnlock).setOnClickListener(new AdUnlockClickListener(this));
        page.findViewById(R.id.tvAgeVipUnlock).setOnClickListener(new VipUnlockClickListener(this));
        container.addView(page);
        // The page view itself is the key object, which isViewFromObject matches by identity.
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
