/*
 * Runs LaunchApp's launch on the same device state, then opens InviteActivity and checks its
 * invite-code text against the code UserManager holds.
 */
package com.hjq.demo.start;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.hjq.demo.other.UserManager;
import com.hjq.demo.ui.activity.InviteActivity;
import com.shengjue.dqbh.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start command's device, then the invite screen opened on it. */
public class LaunchAppTest extends LaunchApp {

    @Override
    @Test
    public void launch() throws Exception {
        super.launch();
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        // The expected code is read back from UserManager, where launch stored the seeded user's
        // code before the screens opened.
        assertEquals(UserManager.getInstance().getInviteCode(), ((TextView) invite.findViewById(R.id.tv_invite_code)).getText().toString());
    }
}
