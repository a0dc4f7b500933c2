/*
 * Shared int constants for the player: Handler message codes, status and type codes sent as
 * message arguments, operation codes, and scale modes.
 */
package com.milavia.player;

/**
 * 视频播放相关参数和常量
 */
public interface IPlayer {
	static final int MES_WHTA_STATUS = 100;
	/**
	 * Follows the status code, so the two message codes always differ.
	 */
	static final int MES_WHAT_TIMER = MES_WHTA_STATUS + 1;
	/** *************通用标识定义开始**************** */ 
	static final int FCCB_STATUS_STOP = 0; //停止
	static final int FCCB_STATUS_PLAY = 1; //播放
	static final int FCCB_STATUS_PAUSE = 2; //暂停
	static final int FCCB_STATUS_WAIT = 3; //缓冲
	static final int FCCB_TYPE_PLAYER = 13, FCCB_TYPE_OP_SEEK_OVER = 100;//拖动完毕
	static final int FCCB_TYPE_OUTPUT_DEFINE = 62, FCCB_OUTPUT_DEFINE_CHANGE = 66;
	/** ************下面是播放操作定义***************** */
	static final int PLAY_OP_STOP = 1, PLAY_OP_PAUSE = 2, PLAY_OP_PLAY = 3, PLAY_OP_SEEK = 4;

	/**
	 * ZOOMIN and ZOOMOUT are toggle states that ActFullOsplayer.scale() maps, by orientation, to
	 * ORI, FIT or FULL.
	 */
	static final int SCALE_ORI = 1, SCALE_FIT = 2, SCALE_FULL = 3, SCALE_ZOOMIN = 4, SCALE_ZOOMOUT = 5;
}
