/*
 * Shows a full-width chat input pinned to the bottom of the screen for landscape video. It keeps
 * the text within 20 units as counted by ChatRoomPresenter.getVisibleLength and sends that text
 * over the live socket. initView inflates the layout and binds the views with ButterKnife,
 * onCreate then installs that view in the window, and showWithLimit takes per-room flags, focuses
 * the field and shows the dialog. A TextWatcher keeps the send icon's Boolean tag in step with the
 * text, and the click handler acts only when that tag is true. onDismiss resets the flags and the
 * saved text so each showing starts fresh.
 */
package com.ixtania.mydialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.config.AppUtils;

import com.ixtania.R;
import com.ixtania.base.DialogBase;
import com.ixtania.bean.ChatRoomLimitData;
import com.ixtania.bean.SocketParams;
import com.ixtania.interfaces.ActivityHost;
import com.ixtania.present.ChatRoomPresenter;
import com.ixtania.present.LiveSocketManager;
import com.ixtania.utils.CommonUtils;
import com.ixtania.utils.KeyBoardUtils;
import com.ixtania.widgets.emojiconUtils.FaceConversionUtil;

/**
 * @ClassName VideoLandInputDialog
 * @Description 横屏输入聊天内容框
 */

public  class VideoLandInputDialog extends DialogBase {

    @BindView(R.id.rl_sync_land_keyboard)
    RelativeLayout rlSyncKeyboard;
    @BindView(R.id.et_video_land_send)
    EditText etVideoSend;
    @BindView(R.id.iv_video_land_send)
    ImageView ivVideoSend;
    /**
     * Set from ChatRoomLimitData in showWithLimit and put back to -1000 in onDismiss.
     */
    private int sendMsgLimit = -1000;
    /**
     * When false, a click on send still closes the dialog but sends nothing; it defaults to true
     * and is reset to true on dismiss.
     */
    private boolean hasSend = true;
    private View contentView;
    /**
     * Copy of the text as it was before the current edit, taken in beforeTextChanged, which runs
     * ahead of afterTextChanged for each change; the length rule rebuilds the text from it.
     */
    private SpannableString lastText;

    public VideoLandInputDialog(@NonNull ActivityHost host) {
        super(host, R.style.CustomLandInputDialog);
    }

    @Override
    public void initView() {
        setCancelable(true);//设置可取消
        setCanceledOnTouchOutside(true);//设置外部可点击
        // Inflated here rather than in onCreate because setupWindow later hands this view to
        // setContentView; ButterKnife fills the fields from it through
        // VideoLandInputDialog_ViewBinding.
        contentView = View.inflate(getContext(), R.layout.view_video_input_dialog_edit, null);
        ButterKnife.bind(this, contentView);
        setupListeners();
    }

    private void setupListeners() {
        etVideoSend.setOnFocusChangeListener((v, hasFocus) -> onEditFocusChanged(v, hasFocus));
        etVideoSend.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String curText = s.toString();
                    if (!CommonUtils.StringNotNull(curText)) {
                        return;
                    }
                    // Text made only of whitespace is wiped, so the field never holds just blanks;
                    // this setText runs the watcher again with the emptied text.
                    if (curText.trim().length() <= 0) {
                        etVideoSend.setText("");
                        return;
                    }
                    // Over 20 units, the text is rebuilt from lastText plus as much of the new
                    // part as fits. Example: if lastText counts 15, maxLength is 5, so a pasted
                    // tail longer than that keeps only its first 5 characters; if lastText already
                    // counts 20 or more, the old text is put back unchanged. The new part is
                    // everything after lastText's length, so the edit is treated as an append at
                    // the end.
                    if (ChatRoomPresenter.getVisibleLength(curText) > 20) {
                        String lastTextStr = lastText.toString();
                        int maxLength = 20 - ChatRoomPresenter.getVisibleLength(lastTextStr);
                        // The watcher is detached while setText runs so the rebuilt text does not
                        // fire this method again, and it is attached again afterwards.
                        etVideoSend.removeTextChangedListener(this);
                        if (maxLength <= 0) {
                            etVideoSend.setText(lastText);
                        } else {
                            String newString = curText.substring(lastTextStr.length());
                            int newLength = ChatRoomPresenter.getVisibleLength(newString);
                            SpannableStringBuilder strBuilder = new SpannableStringBuilder(lastText);
                            if (newLength <= maxLength) {
                                strBuilder.append(newString);
                            } else {
                                newString = newString.substring(0, maxLength);
                                strBuilder.append(newString);
                            }
                            etVideoSend.setText(strBuilder);
                        }
                        // Moves the cursor after the rebuilt text so typing continues at the end.
                        KeyBoardUtils.setCursorRight(etVideoSend);
                        etVideoSend.addTextChangedListener(this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastText = new SpannableString(s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The tag set here is what the send click reads: it is true only when the text has
                // a non-blank character, and the icon switches to match.
                if (etVideoSend.getText().toString().trim().length() > 0) {
                    ivVideoSend.setTag(true);
                    ivVideoSend.setImageResource(R.drawable.chat_send_selected);
                } else {
                    ivVideoSend.setTag(false);
                    ivVideoSend.setImageResource(R.drawable.chat_send_normal);
                }
            }
        });
        ivVideoSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object obj = ivVideoSend.getTag();
                // Only acts when the tag is true, so a click on an empty or blank field does
                // nothing and leaves the dialog open.
                if (obj instanceof Boolean && (boolean) obj) {
                    if (LiveSocketManager.getInstance().isOnline()) {
                        if (hasSend) {
                            String contenStr = etVideoSend.getText().toString();
                            if (!TextUtils.isEmpty(contenStr)) {
                                // The text goes through FaceConversionUtil's expression conversion
                                // and the resulting string is sent; the field is cleared before
                                // sending.
                                SpannableString spanStr = FaceConversionUtil.getInstace().getExpressionString(getContext(), contenStr);
                                etVideoSend.setText("");
                                SocketParams.sendMessage(spanStr.toString());
                            }
                        }
                    } else {
                        toast("");
                    }
                    // Reached whenever the tag was true, online or not, so the dialog closes and
                    // the keyboard hides after each such click.
                    dismiss();
                    AppUtils.hideKeyboard(getActivity());
                }
            }
        });
    }

    private void setupWindow() {
        // Requires contentView from initView. The window is stretched to full width, sized to its
        // content in height and pinned to the bottom of the screen.
        setContentView(contentView);
        Window dialogWindow = getWindow();
        if (null != dialogWindow) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            Window window = getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(lp);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
    }

    private void onEditFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            if (getWindow() != null) {
                //获取焦点时清除禁止输入法的标志
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);//设置软键盘模式：弹出时显示软键盘
            }
        }
    }

    public VideoLandInputDialog showWithLimit(ChatRoomLimitData limitData) {
        // A null limitData leaves the current values, which after a dismiss are the defaults -1000
        // and true.
        if (limitData != null) {
            sendMsgLimit = limitData.getSendMsgLimit();
            hasSend = limitData.getHasSend();
        }
        // Focus is requested before showing; gaining focus runs onEditFocusChanged, which lets the
        // soft keyboard appear for this window.
        if (etVideoSend != null) {
            etVideoSend.setFocusable(true);
            etVideoSend.setFocusableInTouchMode(true);
            etVideoSend.requestFocus();
        }
        super.show();
        // Returns the dialog itself so the caller can chain further calls.
        return this;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (lastText != null) {
            lastText = null;
        }
        // Values go back to their defaults so a later showWithLimit with null data does not reuse
        // the previous room's settings.
        sendMsgLimit = -1000;
        hasSend = true;
    }
}
