/*
 * Holds one key and name entry, with four optional extra strings, a child list and a short, and
 * exposes it through CacheValue. The key is stored as an Object, so the typed constructors box
 * short and int keys and the typed getters convert them back. Equality and hashing rest on the key
 * alone, so two entries with equal keys are interchangeable in sets and maps whatever their names
 * or extra values.
 */
package http;

import java.util.List;

public  class ConstantEntity implements Serializable,CacheValue {
	private static final long serialVersionUID = 1L;
	private Object key;
	private String mc;
	private boolean isDefault;
	private String value1;
	private String value2;
	private String value3;
	private String value4;
	
	private List<ConstantEntity> list;
	private short pxh;

	public ConstantEntity() {
		super();
	}
	
	public ConstantEntity(Object key,String mc,boolean def) {
		super();
		this.key = key;
		this.mc = mc;
		this.isDefault = def;
	}
	
	public ConstantEntity(short key,String mc,boolean def) {
		this(new Short(key),mc,def);
	}
	
	public ConstantEntity(short key,String mc) {
		this(key,mc,false);
	}
	
	public ConstantEntity(int key,String mc,boolean def) {
		this(new Integer(key),mc,def);
	}
	
	public ConstantEntity(int key,String mc) {
		this(key,mc,false);
	}
	
	public ConstantEntity(String key,String mc) {
		this(key,mc,false);
	}

	/**
	 * Converts whatever the key holds. A Number is narrowed, so an Integer 70000 yields 4464, and
	 * a String is parsed, throwing NumberFormatException for text such as "a". A null key matches
	 * no instanceof test and falls to the IllegalArgumentException branch.
	 */
	public short getShortKey(){
		short k;
		if(key instanceof Short){
			k=(Short)key;
		}else if(key instanceof Number){
			k=((Number)key).shortValue();
		}else if(key instanceof String){
			k=Short.parseShort((String)key);
		}else{
			throw new IllegalArgumentException("Key is not Short");
		}
		return k; 
	}
	
	/**
	 * Same conversion as getShortKey at int width; a Long 3000000000 narrows to -1294967296.
	 */
	public int getIntKey(){
		int k;
		if(key instanceof Integer){
			k=(Integer)key;
		}else if(key instanceof Number){
			k=((Number)key).intValue();
		}else if(key instanceof String){
			k=Integer.parseInt((String)key);
		}else{
			throw new IllegalArgumentException("Key is not Int");
		}
		return k; 
	}
	
	/**
	 * A null key throws NullPointerException here, unlike getKey.
	 */
	public String getStringKey(){
		return (key instanceof String)?(String)key:key.toString(); 
	}
	public Object getKey() {
		return key;
	}

	public void setKey(Object key) {
		this.key = key;
	}
	
	public void setKey(short key){
		this.key=new Short(key);
	}
	
	public void setKey(int key){
		this.key=new Integer(key);
	}

	public String getMc() {
		return mc;
	}

	public void setMc(String mc) {
		this.mc = mc;
	}
	
	public boolean isDefault(){
		return isDefault;
	}
	
	public void setIsDefault(boolean def){
		this.isDefault=def;
	}

	/**
	 * Returns only the name, which may be null.
	 */
	@Override
	public String toString() {
		return mc;
	}

	@Override
	public int hashCode() {
		return key==null?0:key.hashCode();
	}
	
	/**
	 * Only keys are compared, using the key's own equals, so an Integer 1 and a Short 1 differ;
	 * with a null key the result is false even against this same object.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean bool = false;
		if(key!=null&&obj instanceof ConstantEntity){
			Object k = ((ConstantEntity)obj).getKey();
			bool =  (key.equals(k));
		}
		return bool;
	}

	public String getValue1() {
		return value1;
	}

	public void setValue1(String value1) {
		this.value1 = value1;
	}

	public String getValue2() {
		return value2;
	}

	public void setValue2(String value2) {
		this.value2 = value2;
	}

	public String getValue3() {
		return value3;
	}

	public void setValue3(String value3) {
		this.value3 = value3;
	}

	public String getValue4() {
		return value4;
	}

	public void setValue4(String value4) {
		this.value4 = value4;
	}

	public short getPxh() {
		return pxh;
	}

	public void setPxh(short pxh) {
		this.pxh = pxh;
	}

	@Override
	public Object getValueKey() {
		return getKey();
	}

	@Override
	public String getValueName() {
		return getMc();
	}

	@Override
	public boolean isDefaultValue() {
		return isDefault;
	}
	
	public List<ConstantEntity> getList() {
		return list;
	}

	public void setList(List<ConstantEntity> list) {
		this.list = list;
	}
}
