// Stand-in for the xxmd utility library (io.github.xxmd): a RecyclerView with an empty view (image
// above text) that shows instead when the loaded list is empty. Views are built in code.
package io.github.xxmd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ComplexRecyclerView extends FrameLayout {

    public static class Binding {
        public RecyclerView recyclerView;
        public ViewEmpty viewEmpty;
    }

    public static class ViewEmpty {
        public ImageView ivEmpty;
        public TextView tvEmpty;
    }

    private final Binding binding = new Binding();
    private final LinearLayout emptyView;
    private ComplexRecyclerViewListener<?> listener;

    public ComplexRecyclerView(Context context) {
        this(context, null);
    }

    public ComplexRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding.recyclerView = new RecyclerView(context);
        addView(binding.recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        binding.viewEmpty = new ViewEmpty();
        binding.viewEmpty.ivEmpty = new ImageView(context);
        binding.viewEmpty.tvEmpty = new TextView(context);
        emptyView = new LinearLayout(context);
        emptyView.setOrientation(LinearLayout.VERTICAL);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.addView(binding.viewEmpty.ivEmpty);
        emptyView.addView(binding.viewEmpty.tvEmpty);
        emptyView.setVisibility(GONE);
        addView(emptyView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public Binding getBinding() {
        return binding;
    }

    public void setListener(ComplexRecyclerViewListener<?> listener) {
        this.listener = listener;
        listener.initRecyclerView(binding.recyclerView);
        reRender();
    }

    /** Loads again through the listener, renders the list and shows the empty view if it is empty. */
    public void reRender() {
        render(listener);
    }

    private <T> void render(ComplexRecyclerViewListener<T> listener) {
        listener.loadDataAsync(list -> {
            listener.renderData(list);
            boolean empty = list.isEmpty();
            emptyView.setVisibility(empty ? VISIBLE : GONE);
            binding.recyclerView.setVisibility(empty ? GONE : VISIBLE);
        });
    }
}
