/*
 * Translates typed text between a chosen source and target language and lets the user copy or
 * share the result. Each button click stores a numeric code in actionType and shows an
 * interstitial ad. onViewReady then posts performAction, which reads that code and runs the copy,
 * share, target-language picker, swap or translate step. Every translation path ends in translate,
 * which checks a usage limit kept in a preferences cache before calling TranslateApi. Views are
 * fetched through findCachedView, whose map is cleared in onDestroyView.
 */
package com.brarotro.trans.insfeguht.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarotro.trans.insfeguht.App;
import com.brarotro.trans.insfeguht.util.CacheHelper;
import com.brarotro.trans.insfeguht.util.LanguageProvider;
import com.brarotro.trans.insfeguht.util.ShareUtil;
import com.brarotro.trans.insfeguht.util.translate.TranslateApi;
import com.brarotro.trans.insfeguht.util.translate.TranslateCallback;
import com.brarotro.trans.insfeguht.util.translate.TranslateResultHelper;
import com.brarotro.trans.insfeguht.ad.AdConfig;
import com.brarotro.trans.insfeguht.ad.AdFragment;
import com.brarotro.trans.insfeguht.entity.LanguageModel;
import com.brarotro.trans.insfeguht.view.LanguageDialog;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import zvaftdug.com.qohmc.R;

/**
 * A simple {@link Fragment} subclass.
 */
public final class HomeFragment extends AdFragment {

  /**
   * "auto" is the one source value for which swapping languages is refused.
   */
  private String sourceLang = "auto";

  private String targetLang = "de";

  // 待执行的操作：1复制，2选择目标语言，3分享，4互换语言，5翻译
  private int actionType;

  /**
   * Snapshot of the result text taken when the copy or share button is clicked, so the action
   * later uses the text that was shown at that moment.
   */
  private String textToCopy = "";

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_home;
  }

  @Override
  protected void initData() {
    loadFeedAd((FrameLayout) findCachedView(R.id.fl_feed));
    bindClickListeners();
  }

  private void bindClickListeners() {
    findCachedView(R.id.tv_language1).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        // A picked source whose code equals targetLang is rejected with a toast and the dialog
        // stays open; otherwise the code and label update and the text is translated again.
        new LanguageDialog(getContext()).addItems(LanguageProvider.getSourceLanguages(), new DialogInterface.OnClickListener() {
          @Override
          public final void onClick(DialogInterface dialog, int which) {
            LanguageModel item = LanguageProvider.getSourceLanguages().get(which);
            if (Intrinsics.areEqual(targetLang, item.getCode())) {
              Toast.makeText(getHostContext(HomeFragment.this), "请选择不同语言进行翻译！", Toast.LENGTH_SHORT).show();
            } else {
              dialog.dismiss();
              sourceLang = item.getCode();
              ((TextView) findCachedView(R.id.tv_language1)).setText(item.getTitle());
              refreshTranslation(HomeFragment.this);
            }
          }
        }).show();
      }
    });
    findCachedView(R.id.tv_language2).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        actionType = 2;
        triggerAction(HomeFragment.this);
      }
    });
    findCachedView(R.id.iv_swap).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        actionType = 4;
        triggerAction(HomeFragment.this);
      }
    });
    findCachedView(R.id.qib_copy).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        textToCopy = ((TextView) findCachedView(R.id.tv_translate)).getText().toString();
        actionType = 1;
        triggerAction(HomeFragment.this);
      }
    });
    findCachedView(R.id.qib_share).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        textToCopy = ((TextView) findCachedView(R.id.tv_translate)).getText().toString();
        actionType = 3;
        triggerAction(HomeFragment.this);
      }
    });
    findCachedView(R.id.qib_translate).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        actionType = 5;
        triggerAction(HomeFragment.this);
      }
    });
  }

  /**
   * Returns without a request when the input is empty (after clearing the result view) or when the
   * stored count has reached the limit.
   */
  private final void translate() {
    String untranslated = ((EditText) findCachedView(R.id.et_translate)).getText().toString();
    if (untranslated.length() == 0) {
      ((TextView) findCachedView(R.id.tv_translate)).setText("");
      return;
    }
    // The limit comes from AdConfig as a string, and a fixed limit of 20 applies when it is empty.
    // The stored "times" count defaults to 1, so with limit "5" and no stored value, 1 < 5 and
    // translation proceeds; a stored 5 clears the cache and stops instead. A non-numeric limit
    // makes Integer.parseInt throw NumberFormatException.
    String times = AdConfig.getTimesLimit();
    CacheHelper cacheHelper = new CacheHelper(mActivity, "sp");
    if (!TextUtils.isEmpty(times)) {
      if (cacheHelper.getInt("times", 1) >= Integer.parseInt(times)) {
        cacheHelper.clear();
        return;
      }
    } else if (cacheHelper.getInt("times", 1) >= 20) {
      cacheHelper.clear();
      return;
    }
    TranslateApi.translate(this, untranslated, sourceLang, targetLang, new TranslateCallback() {
      @Override
      public final void onSuccess(String it) {
        ((TextView) findCachedView(R.id.tv_translate)).setText(it);
      }

      @Override
      public void onError(String msg) {
        TranslateResultHelper.handleError(this, msg);
      }
    });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing the cache on view destruction keeps findCachedView from returning views of a
    // destroyed hierarchy once the fragment gets a new view.
    clearViewCache();
  }

  @Override
  protected void onViewReady() {
    // Posted to the feed container so the action runs after the work already queued on the view's
    // message queue.
    findCachedView(R.id.fl_feed).post(new Runnable() {
      @Override
      public final void run() {
        performAction();
      }

      private final void performAction() {
        // actionType starts at 0, which matches no case, so nothing runs until a click sets a
        // code.
        if (actionType != -1) {
          switch (actionType) {
            case 1:
              if (textToCopy.length() > 0) {
                App.getInstance().copyText(textToCopy);
              } else {
                showTip(HomeFragment.this, findCachedView(R.id.fl_feed), "没有可以复制的内容");
              }
              break;
            case 3:
              if (textToCopy.length() > 0) {
                ShareUtil.share(getHostActivity(HomeFragment.this), textToCopy);
              } else {
                showTip(HomeFragment.this, findCachedView(R.id.fl_feed), "没有可以分享的内容");
              }
              break;
            case 2:
              // Mirrors the source picker: a target equal to sourceLang is refused with a toast;
              // otherwise targetLang and its label change and the text is translated again.
              new LanguageDialog(getHostActivity(HomeFragment.this))
                  .addItems(LanguageProvider.getTargetLanguages(), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                      LanguageModel item = LanguageProvider.getTargetLanguages().get(which);
                      if (Intrinsics.areEqual(sourceLang, item.getCode())) {
                        Toast.makeText(getHostContext(HomeFragment.this), "请选择不同语言进行翻译！", Toast.LENGTH_SHORT).show();
                      } else {
                        dialog.dismiss();
                        targetLang = item.getCode();
                        ((TextView) findCachedView(R.id.tv_language2)).setText(item.getTitle());
                        refreshTranslation(HomeFragment.this);
                      }
                    }

                  })
                  .show();
              break;
            case 4:
              // Swapping is refused while the source is "auto", and the break skips the
              // retranslation in case 5.
              if (Intrinsics.areEqual(sourceLang, "auto")) {
                showTip(HomeFragment.this, findCachedView(R.id.fl_feed), "自动模式下不能进行转换");
                break;
              } else {
                // Codes and label texts are exchanged together, so each label keeps matching its
                // code; for example, source "en" and target "de" become "de" and "en".
                String oldSource = sourceLang;
                String oldSourceTitle = ((TextView) findCachedView(R.id.tv_language1)).getText().toString();
                ((TextView) findCachedView(R.id.tv_language1)).setText(((TextView) findCachedView(R.id.tv_language2)).getText());
                ((TextView) findCachedView(R.id.tv_language2)).setText(oldSourceTitle);
                sourceLang = targetLang;
                targetLang = oldSource;
              }
            // Case 4 has no break after a swap, so it falls through here and translates with the
            // new pair.
            case 5:
              refreshTranslation(HomeFragment.this);
              break;
          }
        }
      }
    });
  }

  /**
   * These static bridges let the anonymous listeners reach private members and fields; each one
   * forwards straight to the given instance.
   */
  public static final void refreshTranslation(HomeFragment fragment) {
    fragment.translate();
  }

  public static final Activity getHostActivity(HomeFragment fragment) {
    return fragment.mActivity;
  }

  public static final void showTip(HomeFragment fragment, View view, String msg) {
    fragment.showTip(view, msg);
  }

  public static final int getActionType(HomeFragment fragment) {
    return fragment.actionType;
  }

  public static final void setActionType(HomeFragment fragment, int actionType) {
    fragment.actionType = actionType;
  }

  public static final void setSourceLang(HomeFragment fragment, String sourceLang) {
    fragment.sourceLang = sourceLang;
  }

  public static final String getSourceLang(HomeFragment fragment) {
    return fragment.sourceLang;
  }

  public static final Context getHostContext(HomeFragment fragment) {
    return fragment.mContext;
  }

  public static final String getTextToCopy(HomeFragment fragment) {
    return fragment.textToCopy;
  }

  /**
   * Only shows the interstitial ad; the work itself happens later in performAction, selected by
   * actionType.
   */
  public static final void triggerAction(HomeFragment fragment) {
    fragment.showInterstitialAd();
  }

  public static final void setTargetLang(HomeFragment fragment, String targetLang) {
    fragment.targetLang = targetLang;
  }

  public static final String getTargetLang(HomeFragment fragment) {
    return fragment.targetLang;
  }

  public static final void setTextToCopy(HomeFragment fragment, String textToCopy) {
    fragment.textToCopy = textToCopy;
  }

  private HashMap viewCache;

  public void clearViewCache() {
    if (null != this.viewCache) this.viewCache.clear();
  }

  /**
   * Looks up a view by id and fills the map on a miss. Before the fragment has a root view it
   * returns null and caches nothing. A miss whose findViewById result is null is stored as null
   * and looked up again on the next call.
   */
  public View findCachedView(int id) {
    if (null == viewCache)
      viewCache = new HashMap();
    View view = (View) viewCache.get(id);
    if (null == view) {
      view = this.getView();
      if (null == view)
        return null;
      view = view.findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }
}
