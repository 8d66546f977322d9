/*
 * Builds a dialog that puts the inflated custom layout, wrapped in a ScrollView when asked, above
 * a single positive button. That button runs the onPositive callback and then dismisses the
 * dialog.
 */
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Stand-in for material-dialogs' MaterialDialog (the library is served, the support libraries it
 * needs are not): a titled dialog around a custom view with a positive button. Only the members
 * this app calls.
 */
public class MaterialDialog extends Dialog {
    private final Button positiveButton;

    private MaterialDialog(final Builder builder) {
        super(builder.context);
        setTitle(builder.title);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        View custom = LayoutInflater.from(builder.context).inflate(builder.customView, root, false);
        if (builder.wrapInScrollView) {
            ScrollView scroll = new ScrollView(builder.context);
            scroll.addView(custom);
            custom = scroll;
        }
        root.addView(custom);
        positiveButton = new Button(builder.context);
        positiveButton.setText(builder.positiveText);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.onPositive != null) {
                    builder.onPositive.onClick(MaterialDialog.this, DialogAction.POSITIVE);
                }
                dismiss();
            }
        });
        root.addView(positiveButton);
        setContentView(root);
    }

    /**
     * In this stub, any action other than POSITIVE gives null, unlike material-dialogs, which
     * returns its negative or neutral button view.
     */
    public View getActionButton(DialogAction which) {
        return which == DialogAction.POSITIVE ? positiveButton : null;
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private int customView;
        private boolean wrapInScrollView;
        private CharSequence positiveText;
        private SingleButtonCallback onPositive;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            this.customView = layoutRes;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public Builder positiveText(CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }
}
