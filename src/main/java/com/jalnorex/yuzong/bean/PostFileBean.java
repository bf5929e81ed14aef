/*
 * Describes one uploaded file entry. Each field starts at 0 or empty text, so an unset field is
 * not null.
 */
package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

public class PostFileBean extends BaseBean {

	public int fileType = 0;
	public String t_cover_img_url = "";
	public String fileUrl = "";
	public int gold = 0;
	public String fileId = "";
	public int t_is_private = 0;
	public String t_video_time = "";
}
