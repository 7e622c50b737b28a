/*
 * Plays the red-packet sound loaded under id 17; notifyRedPacketSound posts it 300 ms after
 * requesting the load.
 */
package com.drarivo.suite.lockscreen.service.redpacket;

import com.drarivo.suite.lockscreen.utils.SoundPlayer;

final class RedPacketSoundTask implements Runnable {
    final SoundPlayer player;

    RedPacketSoundTask(SoundPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.playSound(17, 0);
    }
}
