/*
 * Builds and shows the app's dialogs, all through one shared AlertDialog field that each show
 * method replaces with a new instance. Callers first store texts, list data, a style and listeners
 * through the setters, and then call a show method. That method inflates a layout, copies the
 * stored texts into it, wires click handlers, creates and shows the AlertDialog, installs the
 * view, and sizes it from dimension resources. dismiss, isShowing, cancel and the window setters
 * act on whichever dialog the latest show call created. setTimeOut adds an optional auto-close: a
 * Timer hands off to a Handler, which closes the dialog and reports the timeout.
 */
package com.wf.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wf.utils.Utils;
import com.yf.common.SelectorDialogAdapter;
import com.yf.qcsc.R;
import com.yf.util.AppUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Every show method creates views and windows from context, so it must run on the thread that owns
 * that UI, normally the main thread.
 */
public class NormalDialog {
    public static final int DIALOG_STYLE_NORMAL = 1;
    public static final int DIALOG_STYLE_LOADING = 2;
    public static final int DIALOG_STYLE_UPDATE = 3;
    public static final int DIALOG_STYLE_DOWNLOAD = 4;
    // 提示框
    public static final int DIALOG_STYLE_PROMPT = 5;
    /**
     * These strings are read only when a show method runs. Changing them afterwards does not
     * update a dialog that is already on screen. btn3_str starts null under both constructors.
     */
    String title_str, content_str, btn1_str, btn2_str, btn3_str;
    Context context;
    /**
     * Each show call overwrites this reference. Only showNormalDialog and showAlarmDialog dismiss
     * the previous dialog first, so the other show methods can leave an earlier dialog open that
     * this object no longer tracks.
     */
    public AlertDialog dialog;
    private DialogInterface.OnCancelListener onCancelListener;
    private OnButtonOkListener onButtonOkListener;
    private OnButtonCancelListener onButtonCancelListener;
    /**
     * Starts as an empty array, not null, so showSelectorDialog can read its length before
     * setListData is called.
     */
    String[] list_data = new String[0];
    private AdapterView.OnItemClickListener onItemClickListener;
    private OnNormalDialogTimeOutListner TimeOutListner;
    private OnCustomCancelListner customCancelListner;
    /**
     * Cancels any pending setTimeOut timer when the dialog closes, so the timeout callback cannot
     * fire afterwards. Only showLoadingDialog attaches this listener.
     */
    private DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {

        @Override
        public void onDismiss(DialogInterface arg0) {
            if (mTimer != null) {
                mTimer.cancel();
            }
        }
    };

    private OnAlarmClickListner AlarmClickListner;
    /**
     * mTimer, reAddTask and timeOutHandler are recreated by each setTimeOut call. Only the latest
     * timer is kept and can be cancelled.
     */
    private Timer mTimer;
    private TimerTask reAddTask;
    private Handler timeOutHandler;
    private int loadingMark;

    /**
     * 999 matches no case in showDialog, so until setStyle is called showDialog falls through to
     * showNormalDialog.
     */
    private int style = 999;

    /**
     * Sets the four strings to empty so the TextViews show blank text rather than receiving null.
     * btn3_str is left unset.
     */
    public NormalDialog(Context context) {
        this.context = context;
        title_str = "";
        content_str = "";
        btn1_str = "";
        btn2_str = "";
    }

    public NormalDialog(Context context, String title_str, String notice_str,
            String btn1_str, String btn2_str) {
        this.context = context;
        this.title_str = title_str;
        this.content_str = notice_str;
        this.btn1_str = btn1_str;
        this.btn2_str = btn2_str;


    }

    /**
     * Only the LOADING and PROMPT styles have their own branch. NORMAL, UPDATE, DOWNLOAD and any
     * other value all reach showNormalDialog.
     */
    public void showDialog() {
        switch (style) {
        case DIALOG_STYLE_LOADING:
            showLoadingDialog();
            break;
        case DIALOG_STYLE_PROMPT:
            showPromptDialog();
            break;
        case DIALOG_STYLE_NORMAL:
        default:
            showNormalDialog();
            break;
        }
    }

    public void showLoadingDialog() {
        // Shows title_str with the dialog_loading layout. It is the only show method that attaches
        // onDismissListener, so closing it also stops a pending timeout.
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_loading, null);
        TextView title_text = (TextView) view.findViewById(R.id.title_text);
        title_text.setText(title_str);
        dialog = new AlertDialog.Builder(context).create();
        // show() comes before setContentView because AlertDialog installs its own layout when it
        // is first created. Setting the view earlier would be replaced by that layout.
        dialog.show();
        dialog.setContentView(view);
        // The view only has layout params once setContentView has attached it to the window's
        // content frame. That is why the cast and the width change come after that call.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view
                .getLayoutParams();
        params.width = (int) context.getResources().getDimension(
                R.dimen.Loading_dialog_width);
        view.setLayoutParams(params);
        // Passes whatever listener is stored at this moment, which may be null.
        // setOnCancelListener must therefore be called before this method to take effect.
        dialog.setOnCancelListener(onCancelListener);
        dialog.setOnDismissListener(onDismissListener);
        // An outside touch does not close this dialog, but the back key still cancels it and fires
        // the cancel listener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setWindowAnimations(R.style.dialog_normal);
    }

    /**
     * Unlike the loading dialog, setCancelable(false) blocks both the back key and outside
     * touches. Only dismiss() or replacing the dialog closes it. No width is applied, so the
     * layout's own size is used.
     */
    public void showAttachLoadingDialog() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_gateway_attach_dev, null);
        TextView title_text = (TextView) view.findViewById(R.id.title_text);
        title_text.setText(title_str);
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.getWindow().setWindowAnimations(R.style.dialog_normal);
    }

    public void showAboutDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_about,
                null);
        // A tap anywhere on the content view closes the dialog.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        TextView tv_about = (TextView) view.findViewById(R.id.tv_about);
        // Fills the text from AppUtils.getVersion(context, false) each time the dialog opens, not
        // from the stored strings.
        tv_about.setText(AppUtils.getVersion(context, false));
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.setContentView(view);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view
                .getLayoutParams();

        params.width = (int) context.getResources().getDimension(
                R.dimen.about_dialog_width);
        view.setLayoutParams(params);
        dialog.setOnCancelListener(onCancelListener);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(R.style.dialog_normal);
    }

    /**
     * Puts the four version strings into their TextViews unchanged, then shows the dialog with a
     * width from device_info_dialog_width. A tap anywhere on the content closes it.
     */
    public void showDeviceInfoDialog(String curversion, String ubootVersion, String kernelVersion, String rootfsVersion) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_device_info,
                null);
        TextView text_curversion = (TextView) view.findViewById(R.id.text_curversion);
        TextView text_uBootVersion = (TextView) view.findViewById(R.id.text_uBootVersion);
        TextView text_kernelVersion = (TextView) view.findViewById(R.id.text_kernelVersion);
        TextView text_rootfsVersion = (TextView) view.findViewById(R.id.text_rootfsVersion);
        text_curversion.setText(curversion);
        text_uBootVersion.setText(ubootVersion);
        text_kernelVersion.setText(kernelVersion);
        text_rootfsVersion.setText(rootfsVersion);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.setContentView(view);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view
                .getLayoutParams();

        params.width = (int) context.getResources().getDimension(
                R.dimen.device_info_dialog_width);
        view.setLayoutParams(params);
        dialog.setOnCancelListener(onCancelListener);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(R.style.dialog_normal);
    }

    /**
     * Shows only a frame-animated ImageView, with no layout file and no text, using the
     * dialog_builder theme.
     */
    public void showLoadingDialog2() {
        ImageView view = new ImageView(context);
        try {
            view.setBackgroundResource(R.drawable.loading_animotion);
            // The cast requires loading_animotion to be an animation-list drawable. Otherwise the
            // exception is caught and printed, and the lines after the try block still run on the
            // dialog field.
            AnimationDrawable frameAnimation = (AnimationDrawable) view
                    .getBackground();
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            dialog = new AlertDialog.Builder(context, R.style.dialog_builder)
                    .create();
            // The animation is started before the view is attached. It keeps running while the
            // dialog is shown.
            frameAnimation.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.show();
        dialog.setOnCancelListener(onCancelListener);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setWindowAnimations(R.style.dialog_normal);
        // The content view is installed after show(), for the same reason as in the other show
        // methods.
        dialog.setContentView(view);
    }

    /**
     * 显示配置报警信息loading框
     */
    public void showMatchAlarmLoadingDialog() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_match_alarm_loading, null);
        ImageView imgv_loading = (ImageView) view.findViewById(R.id.imgv_loading);
        // Reads the animation from the ImageView's background, so the layout must set the
        // animation-list as its background. This dialog sets no window animation and no width.
        AnimationDrawable frameAnimation = (AnimationDrawable) imgv_loading
                .getBackground();
        dialog = new AlertDialog.Builder(context).create();
        frameAnimation.start();
        dialog.show();
        dialog.setContentView(view);
        dialog.setOnCancelListener(onCancelListener);
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Wires button1_text to close the dialog and then call the OK listener. button2_text either
     * cancels the dialog or, if a cancel listener is set, calls only that listener.
     */
    public void showNormalDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_normal, null);
        TextView title_text = (TextView) view.findViewById(R.id.title_text);
        TextView content_text = (TextView) view.findViewById(R.id.content_text);
        TextView button1_text = (TextView) view.findViewById(R.id.button1_text);
        TextView button2_text = (TextView) view.findViewById(R.id.button2_text);
        title_text.setText(title_str);
        content_text.setText(content_str);
        button1_text.setText(btn1_str);
        button2_text.setText(btn2_str);
        button1_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The OK listener is called without a null check, so setOnButtonOkListener must be
                // called before the first button is tapped. It runs after dismiss(), so it sees
                // the dialog already closing.
                onButtonOkListener.onClick();
            }
        });
        button2_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a cancel listener set, the dialog stays open and the listener must close
                // it, for example through dismiss() or cancel() on this object.
                if (onButtonCancelListener == null) {
                    if (dialog != null) {
                        dialog.cancel();
                    }
                } else {
                    onButtonCancelListener.onClick();
                }
            }
        });
        // Closes any dialog this object still shows before the field is overwritten, so repeated
        // calls never stack two normal dialogs.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.setContentView(view);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.width = (int) context.getResources().getDimension(R.dimen.normal_dialog_width);
        view.setLayoutParams(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(R.style.dialog_normal);
    }

    /**
     * Lists list_data through SelectorDialogAdapter under the title and sizes the dialog height to
     * the number of rows.
     */
    public void showSelectorDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_selector, null);
        TextView title_text = (TextView) view.findViewById(R.id.title_text);
        ListView content_text = (ListView) view.findViewById(R.id.content_text);
        title_text.setText(title_str);
        SelectorDialogAdapter adapter = new SelectorDialogAdapter(context, list_data);
        content_text.setAdapter(adapter);
        // The item listener is passed straight to the ListView. Picking a row does not close the
        // dialog, so the listener must do that itself.
        content_text.setOnItemClickListener(onItemClickListener);
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.setContentView(view);
        int top_bottom_space = (int) context.getResources().getDimension(R.dimen.add_width);
        int add_width = (int) context.getResources().getDimension(R.dimen.about_bottom_img_width_height);  //上下空隙
        int line_space = (int) context.getResources().getDimension(R.dimen.indicator_right_padding);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.width = (int) context.getResources().getDimension(R.dimen.selector_dialog_width);
        // Height is n rows times top_bottom_space, plus two add_width margins, plus n-1 gaps of
        // line_space. For example, n=3 with 40, 10 and 1 px gives 3*40 + 2*10 + 2*1 = 142 px. With
        // an empty list, n=0 gives 2*add_width - line_space.
        params.height = top_bottom_space * list_data.length + add_width * 2 + (list_data.length - 1) * line_space;
        view.setLayoutParams(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.getWindow().setWindowAnimations(R.style.dialog_normal);
    }

    public String getContentStr() {
        return content_str;
    }

    /**
     * The int overloads of these setters look up the text through Utils.getStringForId and then
     * delegate to the String overload.
     */
    public void setContentStr(int in) {
        setContentStr(Utils.getStringForId(in));
    }

    public void setContentStr(String content_str) {
        this.content_str = content_str;
    }

    public String getbtnStr1() {
        return btn1_str;
    }

    public void setbtnStr1(int in) {
        setbtnStr1(Utils.getStringForId(in));
    }

    public void setbtnStr1(String str) {
        this.btn1_str = str;
    }

    public String getbtnStr2() {
        return btn2_str;
    }

    public void setbtnStr2(int in) {
        setbtnStr2(Utils.getStringForId(in));
    }

    public void setbtnStr2(String str) {
        this.btn2_str = str;
    }

    public String getbtnStr3() {
        return btn3_str;
    }

    public void setbtnStr3(int in) {
        setbtnStr3(Utils.getStringForId(in));
    }

    public void setbtnStr3(String str) {
        this.btn3_str = str;
    }


    /**
     * Shows title and content with a single confirm button, found under the id button2_text.
     */
    public void showPromptDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_prompt, null);
        TextView content_text = (TextView) view.findViewById(R.id.content_text);
        TextView title_text = (TextView) view.findViewById(R.id.title_text);
        TextView btn_determine = (TextView) view.findViewById(R.id.button2_text);
        content_text.setText(content_str);
        title_text.setText(title_str);
        btn_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a cancel listener the button uses dismiss() rather than cancel(), so no
                // cancel callback fires. With a listener, the listener must close the dialog
                // itself.
                if (onButtonCancelListener == null) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } else {
                    onButtonCancelListener.onClick();
                }
            }
        });

        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.setContentView(view);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.width = (int) context.getResources().getDimension(R.dimen.normal_dialog_width);
        view.setLayoutParams(params);
        // An outside touch is ignored here, but the back key still closes the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.getWindow().setWindowAnimations(R.style.dialog_normal);
    }

    /**
     * Static layout, so no stored text is used. Both a tap on the content and the bt_determine
     * button close it. Width and height both come from the dialog_promopt dimensions.
     */
    public void showPromoptDiaglog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_promopt_box2, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        Button btn_determine = (Button) view.findViewById(R.id.bt_determine);
        btn_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {

                    dialog.dismiss();
                }
            }
        });
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.setContentView(view);

        dialog.setCanceledOnTouchOutside(true);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.width = (int) context.getResources().getDimension(R.dimen.dialog_promopt_width);
        params.height = (int) context.getResources().getDimension(R.dimen.dialog_promopt_height);
        view.setLayoutParams(params);
        dialog.getWindow().setWindowAnimations(R.style.dialog_normal);
    }

    /**
     * Non-interactive waiting dialog that ignores outside touches. It can only be closed by the
     * back key or by dismiss().
     */
    public void showWaitConnectionDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_wait_connection, null);
        ImageView animImg = (ImageView) view.findViewById(R.id.anim_wait);
        // Unlike the other animated dialogs, this reads the ImageView's src drawable, so anim_wait
        // must carry the animation-list as its image, not as its background.
        AnimationDrawable frameAnimation = (AnimationDrawable) animImg
                .getDrawable();
        frameAnimation.start();
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.width = (int) context.getResources().getDimension(R.dimen.dialog_remind_width);
        params.height = (int) context.getResources().getDimension(R.dimen.dialog_reming_height);
        view.setLayoutParams(params);
        dialog.getWindow().setWindowAnimations(R.style.dialog_normal);
    }

    /**
     * Static help layout, closed by a tap on the content or by an outside touch. It uses the same
     * size dimensions as the wait dialog.
     */
    public void showQRcodehelp() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_help, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.setContentView(view);

        dialog.setCanceledOnTouchOutside(true);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.width = (int) context.getResources().getDimension(R.dimen.dialog_remind_width);
        params.height = (int) context.getResources().getDimension(R.dimen.dialog_reming_height);
        view.setLayoutParams(params);
        dialog.getWindow().setWindowAnimations(R.style.dialog_normal);
    }

    /**
     * Static success layout, closed by a tap on the content or by an outside touch.
     */
    public void successDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_success, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.width = (int) context.getResources().getDimension(R.dimen.dialog_success_width);
        params.height = (int) context.getResources().getDimension(R.dimen.dialog_success_height);
        view.setLayoutParams(params);
        dialog.getWindow().setWindowAnimations(R.style.dialog_normal);
    }

    /**
     * Same behaviour as showPromoptDiaglog, but it uses the dialog_prompt_box1 layout with the
     * same size dimensions.
     */
    public void faildDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_prompt_box1, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        Button btn_determine = (Button) view.findViewById(R.id.bt_determine);
        btn_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {

                    dialog.dismiss();
                }
            }
        });
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.width = (int) context.getResources().getDimension(R.dimen.dialog_promopt_width);
        params.height = (int) context.getResources().getDimension(R.dimen.dialog_promopt_height);
        view.setLayoutParams(params);
        dialog.getWindow().setWindowAnimations(R.style.dialog_normal);
    }


    /**
     * 显示告警信息对话框
     */
    public void showAlarmDialog(final boolean supportDelete, final String id) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alarm, null);
        TextView tv_content = (TextView) view.findViewById(R.id.content_text);//主内容
        TextView tv_cancle = (TextView) view.findViewById(R.id.button1_text);
        TextView tv_confirm = (TextView) view.findViewById(R.id.button2_text);
        TextView tv_delete = (TextView) view.findViewById(R.id.button3_text);//删除
        ImageView iv_line = (ImageView) view.findViewById(R.id.iv_line_shu);//竖线
        tv_content.setText(content_str);
        tv_cancle.setText(btn1_str);
        tv_confirm.setText(btn2_str);
        // Without delete support, the third button and its separator line are set to GONE rather
        // than INVISIBLE. The remaining two buttons then take up the freed space.
        if (supportDelete){
            tv_delete.setVisibility(View.VISIBLE);
            iv_line.setVisibility(View.VISIBLE);
            tv_delete.setText(btn3_str);
        }else {
            tv_delete.setVisibility(View.GONE);
            iv_line.setVisibility(View.GONE);
        }
        // button1_text shows btn1_str and reports onOkClick, while button2_text shows btn2_str and
        // reports onCancelClick. Each callback receives the dialog and must close it itself. The
        // id and supportDelete values are passed through unchanged.
        tv_cancle.setOnClickListener(new View.OnClickListener() {//确定
            @Override
            public void onClick(View v) {
                if (AlarmClickListner != null) {
                    AlarmClickListner.onOkClick(id, supportDelete, dialog);
                } else {
                    if (dialog != null) {
                        dialog.cancel();
                    }
                }
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View v) {
                if (AlarmClickListner != null) {
                    AlarmClickListner.onCancelClick(id, supportDelete, dialog);
                } else {
                    if (dialog != null) {
                        dialog.cancel();
                    }
                }
            }
        });
        /*删除*/
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an alarm listener, the delete button closes the dialog just as the other
                // two buttons do.
                if (AlarmClickListner != null) {
                    AlarmClickListner.onDeleteClick(id, supportDelete, dialog);
                } else {
                    if (dialog != null) {
                        dialog.cancel();
                    }
                }
            }
        });
        // Closes a dialog still shown by this object before a new alarm dialog replaces it, so a
        // new alarm does not stack on an old one.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.setContentView(view);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.width = (int) context.getResources().getDimension(R.dimen.normal_dialog_width);
        view.setLayoutParams(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(R.style.dialog_normal);
    }


    public void setBtnListener(TextView buttonNo, TextView buttonYes) {

    }

    public void setTitle(String title) {
        this.title_str = title;
    }

    /**
     * Resolves the text right away through context resources, so a later change of locale does not
     * affect a title already set.
     */
    public void setTitle(int resId) {
        this.title_str = context.getResources().getString(resId);
    }

    /**
     * Keeps the caller's array itself. It is read only when showSelectorDialog runs.
     */
    public void setListData(String[] data) {
        this.list_data = data;
    }

    /**
     * 设置点击dialog外部是否有效
     *
     * @param b
     */
    public void setCanceledOnTouchOutside(boolean b) {
        // Works on the current dialog field, so a show method must have run first. Any later show
        // call creates a new dialog with its own setting.
        dialog.setCanceledOnTouchOutside(b);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * 设置点击dialog是否可以盖消掉
     *
     * @param b
     */
    public void setCancelable(boolean b) {
        // Like setCanceledOnTouchOutside, this needs a dialog created by an earlier show call, and
        // it affects only that dialog.
        dialog.setCancelable(b);
    }

    /**
     * 手动取消dialog
     */
    public void cancel() {
        // Unlike dismiss(), this does not check dialog for null, so a show method must have run
        // first. It closes the dialog as a cancel event, which fires a cancel listener if the show
        // method attached one.
        dialog.cancel();

    }

    /**
     * Safe to call before any show method. It does nothing when no dialog has been created yet.
     */
    public void dismiss() {
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    /**
     * 获取dialog是否弹出
     */
    public boolean isShowing() {

        // Returns false before any show method has run.
        if (dialog == null) {
            return false;
        }
        return dialog.isShowing();

    }

    /**
     * Only used by showDialog. The specific show methods ignore it.
     */
    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * The first argument of each callback is the id given to showAlarmDialog, and the boolean is
     * its supportDelete flag. Each callback also receives the dialog so it can close it.
     */
    public interface OnAlarmClickListner {
        void onOkClick(String sosno, boolean supportDelete, Dialog dialog);

        void onDeleteClick(String sosno, boolean supportDelete, Dialog dialog);

        void onCancelClick(String sosno, boolean supportDelete, Dialog dialog);

    }


    /**
     * Called from button1_text in showNormalDialog and showEditCpDialog, after the dialog has been
     * dismissed.
     */
    public interface OnButtonOkListener {
        void onClick();
    }

    public void setOnButtonOkListener(OnButtonOkListener listener) {
        this.onButtonOkListener = listener;
    }

    /**
     * When set, this listener replaces the default close action of the cancel or confirm button in
     * the normal, prompt and edit dialogs.
     */
    public interface OnButtonCancelListener {
        void onClick();
    }

    public void setOnButtonCancelListener(OnButtonCancelListener listener) {
        this.onButtonCancelListener = listener;
    }


    /**
     * Stored for later use. Only showLoadingDialog, showAboutDialog, showDeviceInfoDialog,
     * showLoadingDialog2 and showMatchAlarmLoadingDialog attach it, so it has no effect on a
     * dialog already shown.
     */
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.onCancelListener = listener;
        Log.i("dxsSMTP", "setlistener");
    }

    /**
     * Called on the Handler's thread after setTimeOut's delay, once the dialog has been dismissed.
     */
    public interface OnNormalDialogTimeOutListner {
        void onTimeOut();
    }

    /**
     * Every call cancels the previous Timer, creates a new one and schedules one task that fires
     * once, after timeInterval milliseconds. The Handler binds to the calling thread's Looper, so
     * call this from the main thread. When the task fires, the dialog closes on that thread and
     * TimeOutListner.onTimeOut() runs, so that listener must be set before the delay ends.
     */
    public void setTimeOut(long timeInterval) {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        // The Handler dismisses the dialog only if it is still showing. The listener is called
        // even when the user has already closed the dialog, unless a dismiss listener cancelled
        // the timer first.
        timeOutHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                TimeOutListner.onTimeOut();
            }
        };

        reAddTask = new TimerTask() {
            @Override
            public void run() {
                // run() executes on the Timer's own background thread. Sending a message is what
                // moves the dialog and listener work onto the Handler's thread.
                timeOutHandler.sendEmptyMessage(0);
            }
        };

        // Schedules a single run with no repeat period. For example, 30000 means the task fires
        // once, 30 s after this call.
        mTimer.schedule(reAddTask, timeInterval);
    }

    public void setOnNormalDialogTimeOutListner(
            OnNormalDialogTimeOutListner listener) {
        this.TimeOutListner = listener;
    }

    public interface OnCustomCancelListner {
        void onCancle(int cmd);

    }

    public void setOnCustomCancelListner(OnCustomCancelListner listner) {
        this.customCancelListner = listner;
    }

    public void setLoadingMark(int mark) {
        this.loadingMark = mark;
    }

    public void setOnAlarmClickListner(OnAlarmClickListner alarmclickListner) {
        this.AlarmClickListner = alarmclickListner;
    }

    /**
     * 显示编辑信息dialog，并弹出软键盘
     *
     * @param view
     */
    public void showEditCpDialog(View view) {
        // The caller supplies the view, which must contain title_text, button1_text and
        // button2_text. The button handlers behave as in showNormalDialog, including the need for
        // an OK listener.
        TextView title_text = (TextView) view.findViewById(R.id.title_text);
        TextView button1_text = (TextView) view.findViewById(R.id.button1_text);
        TextView button2_text = (TextView) view.findViewById(R.id.button2_text);
        title_text.setText(title_str);
        button1_text.setText(btn1_str);
        button2_text.setText(btn2_str);
        button1_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                onButtonOkListener.onClick();
            }
        });
        button2_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonCancelListener == null) {
                    if (dialog != null) {
                        dialog.cancel();
                    }
                } else {
                    onButtonCancelListener.onClick();
                }
            }
        });
        // Creates a dialog only when the field is still null. Otherwise the existing dialog, even
        // one from another show method, is just shown again, and the passed view is not installed
        // a second time.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context).create();
            dialog.show();
            // AlertDialog blocks the soft keyboard when its own layout has no text field. Clearing
            // these flags lets text fields in the custom view take focus and receive input.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // Asks the window to show the soft keyboard when the dialog gains focus.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);// 显示软键盘

            dialog.setContentView(view);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.width = (int) context.getResources().getDimension(R.dimen.normal_dialog_width);
            view.setLayoutParams(params);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setWindowAnimations(R.style.dialog_normal);
        } else {
            // Re-shows the dialog kept from an earlier call. The texts and listeners set above
            // only take effect if the passed view is the one installed then.
            dialog.show();
        }

    }
}
