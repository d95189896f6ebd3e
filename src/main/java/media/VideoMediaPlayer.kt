package media

import cn.jzvd.JZMediaSystem
import cn.jzvd.Jzvd

/** The media engine the video screen hands to the player: the system MediaPlayer that JZMediaSystem drives. */
class VideoMediaPlayer(jzvd: Jzvd) : JZMediaSystem(jzvd)
