package com;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Stand-in for material-dialogs' MaterialDialog (not served here): a titled dialog around a
 * custom view with a positive button. Only the members this app calls.
 */
public class PropertiesDialog extends Dialog {
    private final Button positiveButton;

    private PropertiesDialog(final PropertiesDialogBuilder builder) {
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
                    builder.onPositive.onClick(PropertiesDialog.this, DialogAction.POSITIVE);
                }
                dismiss();
            }
        });
        root.addView(positiveButton);
        setContentView(root);
    }

    public View getActionButton(DialogAction which) {
        return which == DialogAction.POSITIVE ? positiveButton : null;
    }

    public interface DialogCallback {
        void onClick(PropertiesDialog dialog, DialogAction which);
    }

    public static class PropertiesDialogBuilder {
        private final Context context;
        private CharSequence title;
        private int customView;
        private boolean wrapInScrollView;
        private CharSequence positiveText;
        private DialogCallback onPositive;

        public PropertiesDialogBuilder(Context context) {
            this.context = context;
        }

        public PropertiesDialogBuilder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public PropertiesDialogBuilder customView(int layoutRes, boolean wrapInScrollView) {
            this.customView = layoutRes;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public PropertiesDialogBuilder positiveText(CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public PropertiesDialogBuilder onPositive(DialogCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public PropertiesDialog build() {
            return new PropertiesDialog(this);
        }
    }
}
