/* Stand-in for the Cocos2d-x engine's Cocos2dxHandler: shows the dialog or edit dialog it is sent. */
package org.cocos2dx.lib;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputFilter;
import android.widget.EditText;

public class Cocos2dxHandler extends Handler {
    public static final int HANDLER_SHOW_DIALOG = 1;
    public static final int HANDLER_SHOW_EDITBOX_DIALOG = 2;

    private final Context mContext;

    public Cocos2dxHandler(Context context) {
        super(Looper.getMainLooper());
        mContext = context;
    }

    @Override
    public void handleMessage(Message msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext).setPositiveButton(android.R.string.ok, null);
        if (msg.what == HANDLER_SHOW_DIALOG) {
            DialogMessage dialog = (DialogMessage) msg.obj;
            builder.setTitle(dialog.title).setMessage(dialog.message).show();
        } else if (msg.what == HANDLER_SHOW_EDITBOX_DIALOG) {
            EditBoxMessage edit = (EditBoxMessage) msg.obj;
            EditText input = new EditText(mContext);
            input.setText(edit.content);
            if (edit.maxLength > 0) {
                input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(edit.maxLength)});
            }
            // Ignores inputMode, inputFlag and returnType and never sends the typed text back,
            // unlike Cocos2d-x, whose edit-box dialog applies them to the keyboard and returns the
            // result to the engine.
            builder.setTitle(edit.title).setView(input).show();
        }
    }

    public static class DialogMessage {
        public final String title;
        public final String message;

        public DialogMessage(String title, String message) {
            this.title = title;
            this.message = message;
        }
    }

    public static class EditBoxMessage {
        public final String title;
        public final String content;
        public final int inputMode;
        public final int inputFlag;
        public final int returnType;
        public final int maxLength;

        public EditBoxMessage(String title, String content, int inputMode, int inputFlag, int returnType, int maxLength) {
            this.title = title;
            this.content = content;
            this.inputMode = inputMode;
            this.inputFlag = inputFlag;
            this.returnType = returnType;
            this.maxLength = maxLength;
        }
    }
}
