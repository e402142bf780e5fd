/*
 * Applies a screen density chosen from a single-choice list. The position checked in the list, not
 * the which argument, picks one of six fixed values. With root, the matching wm density command
 * goes to RootUtils.exec. Without root, a notice dialog with two dismiss-only buttons is shown
 * instead.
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

public final class DensityChoiceListener implements DialogInterface.OnClickListener {
   public final Context context;

   @Override
   public final void onClick(DialogInterface dlg, int which) {
      Context context = this.context;
      AlertDialog dialog = (AlertDialog) dlg;
      int selected = dialog.getListView().getCheckedItemPosition();
      // getCheckedItemPosition gives -1 when no row is checked, and then nothing happens, not even
      // the notice.
      if (selected != -1) {
         if (RootUtils.isRoot()) {
            // Positions 0 to 5 map to 320 to 520 in steps of 40, so position 2 runs wm density
            // 400. A position above 5 runs no command. The checks are separate ifs, but only one
            // can match.
            if (selected == 0) {
               RootUtils.exec("wm density 320");
            }

            if (selected == 1) {
               RootUtils.exec("wm density 360");
            }

            if (selected == 2) {
               RootUtils.exec("wm density 400");
            }

            if (selected == 3) {
               RootUtils.exec("wm density 440");
            }

            if (selected == 4) {
               RootUtils.exec("wm density 480");
            }

            if (selected == 5) {
               RootUtils.exec("wm density 520");
            }
         } else {
            DialogPermissionBinding binding = DialogPermissionBinding.inflate(LayoutInflater.from(context));
            AlertDialog noticeDialog = (new MaterialAlertDialogBuilder(context)).setView(binding.getRoot())
               .create();
            noticeDialog.show();
            android.view.WindowManager.LayoutParams params = noticeDialog.getWindow().getAttributes();

            // Division comes first, so 720 px gives 72 * 8 = 576.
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

   public DensityChoiceListener(Context context) {
      this.context = context;
   }
}
