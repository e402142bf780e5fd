/*
 * Handles the positive button of the custom DPI dialog. Empty input puts an error on the text
 * field and leaves the dialog open. Otherwise the dialog is dismissed, and the typed value goes to
 * RootUtils.exec when root is present, or a notice dialog appears when it is not. The listener is
 * attached from a show listener, which replaces the button's default handler, so the dialog closes
 * only through the dismiss call here.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.abrjh.app.R;
import com.telritix.app.databinding.DialogEditBinding;
import com.telritix.app.databinding.DialogPermissionBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.image.effects.RootUtils;

public final class DpiConfirmListener implements View.OnClickListener {
   public final DialogEditBinding binding;
   public final AlertDialog dialog;
   public final Context context;

   @Override
   public final void onClick(View view) {
      DialogEditBinding binding = this.binding;
      AppCompatDialog dialog = this.dialog;
      Context context = this.context;

      // TextUtils.isEmpty is true for both null and zero-length text, so a cleared field takes
      // this branch.
      if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
         binding.textInputLayout.setError("请输入DPI值");
         binding.textInputLayout.setErrorEnabled(true);
      } else {
         dialog.dismiss();
         if (RootUtils.isRoot()) {

            // The text is appended as typed, so entering 420 runs wm density 420. The field was
            // given the number input type where the dialog is built.
            RootUtils.exec(android.support.v4.media.CommonHelpers.newBuilder("wm density ").append(binding.textInputEditText.getText())
               .toString());
         } else {

            DialogPermissionBinding noticeBinding = DialogPermissionBinding.inflate(LayoutInflater.from(context));
            AlertDialog noticeDialog = new MaterialAlertDialogBuilder(context)
               .setView(noticeBinding.getRoot()).create();
            noticeDialog.show();

            WindowManager.LayoutParams params = noticeDialog.getWindow().getAttributes();

            // Integer division comes first, so 1440 px gives 144 * 8 = 1152.
            params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 8;

            android.support.v4.media.CommonHelpers.setupWindow(noticeDialog, params, R.style.MyDialogScale);

            noticeBinding.lottie.setAnimation("error.json");

            noticeBinding.title.setText("无Root权限");
            noticeBinding.subTitle.setText("当前设备没有Root权限，Root权限为系统最高权限，必须获取完整的Root权限才能保证程序的部分功能正常运行");

            noticeBinding.button1.setText("取消");
            noticeBinding.button2.setText("确定");

            noticeBinding.button1.setOnClickListener(new DialogDismissListener(noticeDialog, 2));
            noticeBinding.button2.setOnClickListener(new DialogDismissListener(noticeDialog, 2));
         }

      }
   }

   public DpiConfirmListener(DialogEditBinding binding,
                             AlertDialog dialog,
                             Context context) {
      this.binding = binding;
      this.dialog = dialog;
      this.context = context;
   }
}
