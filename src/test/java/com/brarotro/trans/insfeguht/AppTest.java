package com.brarotro.trans.insfeguht;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.brarotro.trans.insfeguht.activity.MainActivity;
import com.brarotro.trans.insfeguht.fragment.AudioFragment;
import com.brarotro.trans.insfeguht.fragment.BlankFragment;
import com.brarotro.trans.insfeguht.fragment.HomeFragment;
import com.brarotro.trans.insfeguht.fragment.LogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void startsOnHomeAndEachTabShowsItsFragment() throws Exception {
        MainActivity a = Support.start(0).get();
        Class<?>[] pages = {HomeFragment.class, AudioFragment.class, LogFragment.class, BlankFragment.class};
        for (int tab = 0; tab < 4; tab++) {
            ((android.view.ViewGroup) a.findViewById(zvaftdug.com.qohmc.R.id.tabs)).getChildAt(tab).performClick();
            Support.idle();
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                assertTrue(f.isHidden() != pages[tab].isInstance(f));
            }
        }
    }
}
