package com.jalnorex.yuzong.bean;

import com.jalnorex.yuzong.base.BaseBean;

//版本更新 bean
public class UpdateBean extends BaseBean {
	/**
	 * The version is a String. Comparing "1.10" with "1.9" as text puts them in the wrong order.
	 */
	public String t_version; //版本号
	public String t_download_url; //下载的地址
	public String t_version_depict; //更新的内容
}
