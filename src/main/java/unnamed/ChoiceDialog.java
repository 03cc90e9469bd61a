/*
 * Builds an AlertDialog with the given theme whose body is a ListView filled from the given
 * adapter. The Builder only gathers settings. create() makes the dialog, wires each row tap to the
 * item listener followed by dismiss(), and adds the negative button. getListView returns that
 * ListView.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * An AlertDialog with a title, a list of choices and a negative button. Picking a choice reports
 * it and closes the dialog.
 */
public class ChoiceDialog extends AlertDialog {
    private ListView listView;

    private ChoiceDialog(Context context, int themeId) {
        super(context, themeId);
    }

    /**
     * The list is the dialog's custom view, so this returns the ListView made in create() rather
     * than the AlertDialog's own list.
     */
    @Override
    public ListView getListView() {
        return listView;
    }

    public static class Builder {
        private final Context context;
        private final int themeId;
        private CharSequence title;
        private ListAdapter adapter;
        private DialogInterface.OnClickListener itemListener;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context, int themeId) {
            this.context = context;
            this.themeId = themeId;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
            this.adapter = adapter;
            this.itemListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public ChoiceDialog create() {
            final ChoiceDialog dialog = new ChoiceDialog(context, themeId);
            dialog.setTitle(title);
            // Made with the dialog's context so the rows take the dialog's theme.
            ListView listView = new ListView(dialog.getContext());
            listView.setAdapter(adapter);
            dialog.listView = listView;
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The listener gets the dialog and the row position. setAdapter must have been
                    // given a listener before any row is tapped.
                    itemListener.onClick(dialog, position);
                    dialog.dismiss();
                }
            });
            dialog.setView(listView);
            // AlertDialog closes itself after running the negative button's listener, which may be
            // null.
            dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            return dialog;
        }
    }
}
