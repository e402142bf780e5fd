/*
 * Handles a click in one of two ways picked by mode. In mode 0 it closes the dialog it was given.
 * It then passes the battery reset command to RootUtils.exec when RootUtils.isRoot() is true, or
 * shows a notice dialog when it is not. Any other mode forwards the click to
 * HomeTwoFragment.handleClick. The untyped target and extra fields are cast per mode, so objects
 * that don't match the mode fail with ClassCastException on click.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.abrjh.app.R;
import com.telritix.app.databinding.DialogPermissionBinding;
import com.telritix.app.databinding.FragmentHomeTwoBinding;
import com.telritix.app.fragment.HomeTwoFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.image.effects.RootUtils;

public final class BatteryResetClickListener implements View.OnClickListener {
   public final int mode;
   public final Object target;
   public final Object extra;

   @Override
   public final void onClick(View v) {
      AppCompatDialog resetDialog;
      Context context;
      // mode 0: target is the dialog, extra its context; otherwise target is the fragment, extra its binding
      switch (mode) {
         case 0:
            resetDialog = (AlertDialog) target;
            context = (Context) extra;
            // The calling dialog is dismissed before either branch, so it closes whether or not
            // root is available.
            resetDialog.dismiss();
            if (RootUtils.isRoot()) {

               RootUtils.exec("dumpsys battery reset");
            } else {

               DialogPermissionBinding binding = DialogPermissionBinding.inflate(LayoutInflater.from(context));
               AlertDialog dialog = (new MaterialAlertDialogBuilder(context))
                  .setView(binding.getRoot()).create();
               dialog.show();

               WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

               // Integer division comes first, so the width is 80% of the screen rounded down to a
               // multiple of 8: 1080 px gives 108 * 8 = 864, and 1085 px also gives 864.
               params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 8;

               android.support.v4.media.CommonHelpers.setupWindow(dialog, params, R.style.MyDialogScale);

               binding.lottie.setAnimation("error.json");

               binding.title.setText("无Root权限");
               binding.subTitle.setText("当前设备没有Root权限，Root权限为系统最高权限，必须获取完整的Root权限才能保证程序的部分功能正常运行");

               binding.button1.setText("取消");
               binding.button2.setText("确定");

               // Both buttons only close the notice, because DialogDismissListener treats modes 11
               // and 1 the same.
               binding.button1.setOnClickListener(new DialogDismissListener(dialog, 11));
               binding.button2.setOnClickListener(new DialogDismissListener(dialog, 1));
            }
            return;
         default:
            HomeTwoFragment.handleClick((HomeTwoFragment) this.target, (FragmentHomeTwoBinding) this.extra, v);
      }
   }

   public BatteryResetClickListener(Object target, Object extra, int mode) {
      this.mode = mode;
      this.target = target;
      this.extra = extra;
   }
}
