package com.dorvadex.coolshow.bean;

import java.io.Serializable;

public class DishMaterialBean  implements Serializable{
	// material_id 物料编号 string 1
	// Material_name 物料名称 string 中间对应
	// dishes_id 菜品编号 string 菜品编号表示最新的码数
	// ref_id 唯一标识 string
	// material_quantity 物料数量 string 1003:100g
	// material_image 物料图片 string
	// material_way 物料方式 string 对用区间
	// material_type 物料类型 string 1001
	public String material_image;
	/**
	 * All values are Strings as sent by the server. material_quantity may join a code and an
	 * amount, as in "1003:100g".
	 */
	public String material_quantity;
	public String material_type;
	public String material_name;
	public String material_way;
	public String ref_id;
	public String material_id;
	public String dishes_id;
}
