/*
 * Opens a dialog that asks for a custom DPI value, reusing one DialogEditBinding for its content.
 * The field gets the number input type, and DpiEditShowListener handles the buttons once the
 * dialog is shown.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.abrjh.app.R;
import com.telritix.app.databinding.DialogEditBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class CustomDpiClickListener implements DialogInterface.OnClickListener {
   public final Context context;
   public final DialogEditBinding binding;

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      Context context = this.context;
      DialogEditBinding binding = this.binding;
      // Even with null listeners the builder still creates both buttons, so the show listener can
      // find them with getButton.
      AlertDialog dialog = (new MaterialAlertDialogBuilder(context))
          .setPositiveButton("确定", null)
          .setNegativeButton("取消", null)
          .create();
      dialog.setTitle("自定义DPI");
      dialog.setMessage("请合理输入数值，建议300到600之间");
      // The same binding root is reused on each click. A view cannot have two parents at once.
      // A later click takes it from the last dialog, where its watcher was added already.
      android.view.ViewGroup parent = (android.view.ViewGroup) binding.getRoot().getParent();
      if (parent != null) parent.removeView(binding.getRoot());
      dialog.setView(binding.getRoot());
      binding.textInputLayout.setHint("请输入DPI值");
      binding.textInputEditText.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
      if (parent == null) binding.textInputEditText.addTextChangedListener(new DpiInputWatcher(binding));
      // The show listener is set before show(), or it would not fire for this dialog.
      dialog.setOnShowListener(new DpiEditShowListener(dialog, binding, context));
      dialog.show();
      android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
      // As elsewhere, the division comes first: 1080 px gives 108 * 9 = 972.
      params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
      android.support.v4.media.CommonHelpers.setupWindow(dialog, params, R.style.MyDialogScale);
   }

   public CustomDpiClickListener(Context context, DialogEditBinding binding) {
      this.context = context;
      this.binding = binding;
   }
}
