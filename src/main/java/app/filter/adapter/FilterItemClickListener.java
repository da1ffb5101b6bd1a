/*
 * Click handler for one filter row. It forwards the position and entry captured at bind time to
 * the adapter's listener. That listener is read at click time, so a later reassignment is honoured
 * and null ignores the click.
 */
package app.filter.adapter;

import android.view.View;

import app.model.IconData;

public final class FilterItemClickListener implements View.OnClickListener{
    public final FilterAdapter adapter;
    public final int position;
    public final IconData filter;

    @Override
    public final void onClick(View it) {
        FilterAdapter.FilterChangeListener listener = adapter.listener;
        if (listener != null) {
            listener.onChange(position, filter);
        }
    }

    public FilterItemClickListener(FilterAdapter adapter, int position, IconData filter) {
        this.adapter = adapter;
        this.position = position;
        this.filter = filter;
    }
}
