/*
 * Mutable holder for a rectangle given by north-east and south-west latitude/longitude corners,
 * plus a level number, an int image value and a level name. The constructor fills all seven fields
 * and each getter/setter pair reads or replaces one of them.
 */
package smart.resortuno.modulos;

public class Overlay {
	
	/**
	 * Corner values are stored as given. Nothing checks that the north-east corner really lies
	 * north and east of the south-west one.
	 */
	private double neLatitude;
	private double neLongitude;
	
	private double swLatitude;
	private double swLongitude;
	
	private int Level;
	private int image;
	private String LevelName;
	
	public Overlay (double doublenelatitud,double doublenelongitud, double doubleswlatitud, double  doubleswlongitud, int level,int iimage,String nombrelevel){
		
		this.neLatitude = doublenelatitud;
		this.neLongitude = doublenelongitud;
		
		this.swLatitude= doubleswlatitud;
		this.swLongitude = doubleswlongitud;
		
		this.Level = level;
		
		this.image = iimage;
		this.LevelName = nombrelevel;
		
	}
	
	
	public double getneLatitude() {
		return neLatitude;
	}
	public void setneLatitude(double idfoto) {
		this.neLatitude = idfoto;
	}
	public double getneLongitude() {
		return neLongitude;
	}
	public void setneLongitude(double modulo) {
		this.neLongitude = modulo;
	}
	public double getswLatitude() {
		return swLatitude;
	}
	public void setswLatitude(double idcat) {
		this.swLatitude = idcat;
	}
	public double getswLongitude() {
		return swLongitude;
	}
	
	public void setswLongitude(double fecha) {
		this.swLongitude = fecha;
	}
	
	public int getLevel() {
		return Level;
	}
	public void setLevel(int titulo) {
		this.Level = titulo;
	}
	
	public int getimage() {
		return image;
	}
	public void setimage(int idfoto) {
		this.image = idfoto;
	}
	public String getLevelName() {
		return LevelName;
	}
	public void setLevelName(String modulo) {
		this.LevelName = modulo;
	}


	
}
