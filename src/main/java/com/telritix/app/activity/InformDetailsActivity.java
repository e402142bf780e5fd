/*
 * Shows one notice fetched from the server: onCreate builds a request from the saved email and
 * token plus the "id" intent extra, and sends it asynchronously. The success callback parses the
 * JSON reply and, only when its "msg" reports success, fills the collapsing toolbar title,
 * subtitle and rich-text body. A loading dialog stays up from the moment the request is sent until
 * either callback dismisses it.
 */
package com.telritix.app.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.abrjh.app.R;
import com.telritix.app.databinding.ActivityInformDetailsBinding;
import com.gyf.immersionbar.ImmersionBar;

import app.imageloader.LoadRequestFactory;
import json.JsonMapper;
import json.JsonFormatException;
import http.HttpCall;
import http.HttpRequest;
import app.image.effects.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class InformDetailsActivity extends AppCompatActivity {

    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ActivityInformDetailsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInformDetailsBinding.inflate(getLayoutInflater());
        View rootView = binding.getRoot();
        setContentView(rootView);
        //沉浸式状态栏
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.md_theme_background);
        immersionBar.transparentNavigationBar();
        immersionBar.autoDarkModeEnable(true);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        // Title and subtitle start blank, so nothing stale shows before the reply arrives; they
        // stay blank if the request fails or the reply is not a success.
        binding.ctl.setTitle("");
        binding.ctl.setSubtitle("");
        binding.toolbar.setNavigationOnClickListener(v -> onBackClick(v));
        // The request is sent only when AppUtils does not report a fast repeated click; otherwise
        // the screen opens with empty content.
        if (!AppUtils.isFastClick()) {
            // Both callbacks below dismiss this dialog; neither dismissal is skipped on any path.
            AppUtils.showLoading(InformDetailsActivity.this);
            ArrayList headers = new ArrayList<>();
            // Email and token both come from the private "sp" preferences and default to empty
            // strings when they are absent.
            SharedPreferences sharedPreferences = getSharedPreferences("sp", MODE_PRIVATE);
            String email = sharedPreferences.getString("email", "");
            // LinkedHashMap keeps the parameters in insertion order: email, token, then id.
            Map<String, Object> paramsMap = new LinkedHashMap<String, Object>();
            paramsMap.put("email", email);
            paramsMap.put("token", getSharedPreferences("sp", MODE_PRIVATE).getString("token", ""));
            // The notice id comes from the launching intent; if the intent has no "id" extra, the
            // value put here is null.
            paramsMap.put("id", getIntent().getStringExtra("id"));
            HttpRequest requestParams = new HttpRequest("https://www.server.example/api/wrie_tali.php", paramsMap, null, headers);
            //申请请求
            new HttpCall(requestParams)
                    .enqueue(new InformDetailsListener(InformDetailsActivity.this) {
                        @Override
                        @SuppressLint("SetTextI18n")
                        public void onSuccess(Object object) {
                            // Dismissing before parsing means a JSON error below cannot leave the
                            // dialog on screen.
                            AppUtils.loadingDialog.dismiss();
                            try {
                                HashMap<String, Object> map = new JsonMapper().fromJson((String) object, new MapTypeToken().getType());
                                // A reply counts as successful only if its "msg" text contains
                                // "成功"; any other reply is silently ignored.
                                if (String.valueOf(map.get("msg")).contains("成功")) {
                                    TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                                    binding.ctl.setTitle(String.valueOf(map.get("name")));
                                    binding.ctl.setSubtitle(String.valueOf(map.get("time")));
                                    // Images inside the rich text are loaded through this getter,
                                    // which is tied to the current listener.
                                    binding.rtv.imageGetter = new InformDetailsSpanHolder(this);
                                    binding.rtv.imageMode = LoadRequestFactory.IMAGE_LOADER;
                                    binding.rtv.setRichText(String.valueOf(map.get("content")));
                                }
                            } catch (JsonFormatException e) {
                                e.printStackTrace();
                                // Parse failures are shown to the user as the exception text, with
                                // an empty title.
                                AppUtils.showMessage(InformDetailsActivity.this, "", e.toString());
                            }
                        }

                        @Override
                        public void onError(Exception error) {
                            // Network errors only close the dialog; no message is shown and the
                            // page stays blank.
                            AppUtils.loadingDialog.dismiss();
                        }
                    });
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }
}
