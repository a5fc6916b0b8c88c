// Stand-in for the xxmd utility library (io.github.xxmd): a title bar with a back arrow that
// finishes the host activity; the title starts as the activity's title.
package io.github.xxmd;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TopNavBar extends LinearLayout {

    public static class Binding {
        public TextView tvTitle;
    }

    private final Binding binding = new Binding();

    public TopNavBar(Context context) {
        this(context, null);
    }

    public TopNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        Activity activity = findActivity(context);
        TextView tvBack = new TextView(context);
        tvBack.setText("←");
        tvBack.setTextSize(20);
        tvBack.setPadding(32, 24, 32, 24);
        tvBack.setOnClickListener(v -> activity.finish());
        binding.tvTitle = new TextView(context);
        binding.tvTitle.setTextSize(18);
        if (activity != null) {
            binding.tvTitle.setText(activity.getTitle());
        }
        addView(tvBack);
        addView(binding.tvTitle);
    }

    public Binding getBinding() {
        return binding;
    }

    /** The activity behind a possibly wrapped context, or null (e.g. in a layout preview). */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
