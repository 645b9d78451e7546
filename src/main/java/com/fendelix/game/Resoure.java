/*
 * Loads one animation set from a bundled data stream into the public short arrays, picking the
 * file through the skinDataTypeData table.
 */
package com.fendelix.game;

import java.io.InputStream;

public class Resoure {
	public short[][] moduleData;
	public short[][][] framepicData;
	public short[][][] actionData;
	public short[][] colliData;
	public short[][] gunPointCoord;
// 下为帧数据类型映射数组
	public static int[] skinDataTypeData={
			0,1,2,3,4,5,6,7,8,9,
			10,11,12,13,14,5,16,7,18,10,
			11,21,14,13,16,18,21,14,28,29,
			30,31,32,33,34,35,36,37,38,39,
			40,41,42,43,44,45,46,47,48,49,
			50,51,52,53,54,55,56,57,58,59,
			60,61
	};
	public Resoure(int skinDataTypeIndex) {
		loadAnimateData(skinDataTypeIndex);
	}
	public void loadAnimateData(int skinDataTypeIndex) {
	// Valid indices are 0 to 61; several share a file, e.g. index 15 maps to 5 and loads the same
	// data as index 5.
	InputStream is =XUtils.getInputStream("/data/animate/role_"+skinDataTypeData[skinDataTypeIndex]+"_all(r)(s)");
	// All five reads share one stream, so their order must match the data layout.
	moduleData = XUtils.getShort2DArray_new(is);
	framepicData= XUtils.getShort3DArray_new(is);
	actionData=XUtils.getShort3DArray_new(is);
	colliData=XUtils.getShort2DArray_new(is);
	gunPointCoord=XUtils.getShort2DArray_new(is);
	try {
		is.close();
	} catch (Exception e) {}
	}	
}
