/*
 * Shows a list of Territory items as chips in a RecyclerView. Each chip displays the territory
 * name, and its close icon sends that territory to onItemSelected through ChipClickListener.
 */
package app.security;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import territories.Territory;

import es.telsania.voluntariado.android.databinding.ChipBinding;

import es.telsania.voluntariado.android.R;

import java.util.List;

public final class ChipAdapter extends RecyclerView.Adapter {

    /**
     * Read at bind time; chips that are already bound keep the listener that was set when they
     * were bound.
     */
    public Function1 onItemSelected;

    /**
     * Starts empty. Assigning a new list does not redraw anything by itself, because no notify
     * call is made here.
     */
    public List<Territory> items = CollectionsKt.emptyList();

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chip, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026item_chip, parent, false)");
        return new ChipViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChipViewHolder chipViewHolder = (ChipViewHolder) viewHolder;
        Territory territory = this.items.get(position);
        Function1<? super Territory, Unit> listener = this.onItemSelected;
        Intrinsics.checkNotNullParameter(territory, "item");
        chipViewHolder.binding.tvTextChip.setText(territory.name);
        // A new listener is made on each bind, so a recycled holder always acts on the territory
        // now at its position.
        chipViewHolder.binding.ivClose.setOnClickListener(new ChipClickListener(territory, listener));
    }

    public static final class ChipViewHolder extends RecyclerView.ViewHolder {

        public final ChipBinding binding;

        /**
         * The binding is built by hand. missingId tracks which child lookup failed: ivClose first,
         * then tvTextChip. The missing view's resource name goes into the exception, and the root
         * view must be a LinearLayoutCompat.
         */
        public ChipViewHolder(View view) {
            super(view);
            int missingId = R.id.ivClose;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivClose);
            if (imageView != null) {
                missingId = R.id.tvTextChip;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvTextChip);
                if (textView != null) {
                    this.binding = new ChipBinding((LinearLayoutCompat) view, imageView, textView);
                    return;
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
