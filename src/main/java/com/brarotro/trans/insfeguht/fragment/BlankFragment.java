/*
 * Shows the fragment_blank layout with no data setup; on view destruction it empties the
 * cachedViews map if one exists.
 */
package com.brarotro.trans.insfeguht.fragment;

import com.brarotro.trans.insfeguht.base.BaseFragment;

import java.util.HashMap;

import zvaftdug.com.qohmc.R;

/**
 * A simple {@link Fragment} subclass.
 */
public final class BlankFragment extends BaseFragment {
  private HashMap cachedViews;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_blank;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    clearCachedViews();
  }

  public void clearCachedViews() {
    if (cachedViews != null) {
      cachedViews.clear();
    }
  }

  @Override
  protected void initData() {
  }
}
