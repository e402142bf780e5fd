/*
 * Runs a restart-type shell command chosen from a single-choice list. The checked list position
 * picks one of seven fixed commands, which go to RootUtils.exec when root is present. Without
 * root, a notice dialog whose two buttons only dismiss it is shown instead.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import com.abrjh.app.R;
import com.telritix.app.databinding.DialogPermissionBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.image.effects.RootUtils;

public final class RebootOptionListener implements DialogInterface.OnClickListener {
   public final Context context;

   @Override
   public final void onClick(DialogInterface dlg, int which) {
      Context context = this.context;
      AlertDialog dialog = (AlertDialog) dlg;
      int selected = dialog.getListView().getCheckedItemPosition();
      // A value of -1 means no row is checked, and then neither a command nor the notice runs.
      if (selected != -1) {
         if (RootUtils.isRoot()) {
            // Positions 0 to 6 map in order to reboot, a zygote restart through setprop, killing
            // the systemui process, reboot -p, reboot recovery, reboot bootloader, and setting the
            // persistent safe mode property. Position 4, for example, runs reboot recovery. Any
            // other position runs nothing.
            if (selected == 0) {
               RootUtils.exec("reboot");
            }

            if (selected == 1) {
               RootUtils.exec("setprop ctl.restart zygote");
            }

            if (selected == 2) {
               RootUtils.exec("killall com.android.systemui");
            }

            if (selected == 3) {
               RootUtils.exec("reboot -p");
            }

            if (selected == 4) {
               RootUtils.exec("reboot recovery");
            }

            if (selected == 5) {
               RootUtils.exec("reboot bootloader");
            }

            if (selected == 6) {
               RootUtils.exec("setprop persist.sys.safemode 1");
            }
         } else {
            DialogPermissionBinding binding = DialogPermissionBinding.inflate(LayoutInflater.from(context));
            AlertDialog noticeDialog = (new MaterialAlertDialogBuilder(context))
               .setView(binding.getRoot()).create();
            noticeDialog.show();

            android.view.WindowManager.LayoutParams params = noticeDialog.getWindow().getAttributes();

            // This is 80% of the screen width after integer division, so 1080 px gives 864.
            params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 8;

            android.support.v4.media.CommonHelpers.setupWindow(noticeDialog, params, R.style.MyDialogScale);

            binding.lottie.setAnimation("error.json");

            binding.title.setText("无Root权限");
            binding.subTitle.setText("当前设备没有Root权限，Root权限为系统最高权限，必须获取完整的Root权限才能保证程序的部分功能正常运行");

            binding.button1.setText("取消");
            binding.button2.setText("确定");

            binding.button1.setOnClickListener(new DialogDismissListener(noticeDialog, 1));
            binding.button2.setOnClickListener(new DialogDismissListener(noticeDialog, 1));
         }

      }
   }

   public RebootOptionListener(Context context) {
      this.context = context;
   }
}
