/*
 * Declares firmware-flash operations on a connected Reader2_4g: reading the flash version,
 * downloading a program image with progress reported through CallBackFlash, and an x-mode update
 * split into a start call with its own data and a separate transfer of the program.
 */
package com.milerio.uhf.service;

import com.milerio.bean.Reader2_4g;
import com.milerio.callBack.CallBackFlash;

public interface Reader2_4FlashService {
	
	/**获取flash版本信息 
	 * */
	public String queryFlashVersion(Reader2_4g reader2_4g);
	
	/**传输flash更新程序到设备 
	 * */
	public boolean downloadFlashProgram(Reader2_4g reader2_4g, byte[] flashProgramData, CallBackFlash callBackFlash);
	
	
	/**flash x-mode共享更新，开始更新
	 * */
	public boolean xmodeUpdateStart(Reader2_4g reader2_4g, byte[] data);
	
	/**flash x-mode共享更新，传输更新文件
	 * */
	public boolean xmodeUpdateFlashProgram(Reader2_4g reader2_4g, byte[] programData, CallBackFlash callBackFlash);
}
