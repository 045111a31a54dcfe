/*
 * Holds the styling for one piece of text as a plain mutable object with no logic of its own:
 * content, hint, gravity, colors, size, padding, typeface, a key, an ID, a length limit and three
 * boolean style flags. Callers pick one of seven constructors, each filling a different subset and
 * hard-coding the rest, then may adjust any value through the getters and setters. Field
 * initializers run before every constructor body, so any value a constructor skips keeps its
 * default. Nothing is validated: null text, negative padding and any int for alignment or color
 * are stored as given.
 */
package smart.resortuno.elment_interface;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;

public class ConfigTextParam {

    /**
     * The Gravity flags joined here lie on separate axes and share no bits, so adding them gives
     * the same value as a bitwise OR would; adding two flags from the same axis would not.
     */
    public static final int ALIG_TOP_LEFT = Gravity.TOP + Gravity.LEFT;
    public static final int ALIG_TOP_RIGHT = Gravity.TOP + Gravity.RIGHT;
    public static final int ALIG_BOTTOM_LEFT = Gravity.BOTTOM + Gravity.LEFT;
    public static final int ALIG_BOTTOM_RIGHT = Gravity.BOTTOM + Gravity.RIGHT;

    public static final int ALIG_CENTER_HORIZONTAL_TOP = Gravity.CENTER_HORIZONTAL + Gravity.TOP;
    public static final int ALIG_CENTER_HORIZONTAL_BOTTOM = Gravity.CENTER_HORIZONTAL + Gravity.BOTTOM;

    public static final int ALIG_CENTER_VERTICAL_RIGHT = Gravity.CENTER_VERTICAL + Gravity.RIGHT;
    public static final int ALIG_CENTER_VERTICAL_LEFT = Gravity.CENTER_VERTICAL + Gravity.LEFT;

    /**
     * Single-axis gravity values, usable alone or combined by addition in the same way as the
     * pairs above.
     */
    public static final int ALIG_TOP =  Gravity.TOP;
    public static final int ALIG_RIGT = Gravity.RIGHT;
    public static final int ALIG_LEFT = Gravity.LEFT ;
    public static final int ALIG_BOTTOM = Gravity.BOTTOM;
    public static final int ALIG_CENTER = Gravity.CENTER;
    public static final int ALIG_CENTER_HORIZONTAL = Gravity.CENTER_HORIZONTAL;
    public static final int ALIG_CENTER_VERTICAL = Gravity.CENTER_VERTICAL;


    /* ESTILO ATOMICO */
    private int                 Text_ID = 0 ;
    private String              Text_Name = "" ;
    private String              Text_Name_Hint = "" ;
    private int                 Text_Align = Gravity.CENTER_VERTICAL ;
    private int                 Text_Color_Normal = Color.GRAY ;
    /**
     * No constructor sets the hint color, so every instance keeps GRAY here until
     * setText_Color_Hint is called.
     */
    private int                 Text_Color_Hint = Color.GRAY ;
    private int                 Text_Color_Focus = Color.DKGRAY ;
    private int                 Text_Size = 0 ;
    /**
     * No constructor touches the limit either, so every instance starts at -1 and only
     * setText_Limint changes it.
     */
    private int                 Text_Limint = -1;
    /**
     * Key and typeface are null after every constructor except the full one, which takes both from
     * its arguments.
     */
    private String              Text_Key = null ;
    private Typeface            Text_TipeFace = null ;
    private int                 PaddingLeft = 0 ;
    private int                 PaddingTop = 0 ;
    private int                 PaddingRight = 0 ;
    private int                 PaddingBottom = 0 ;
    private boolean             Subrayado = false;
    private boolean                 Tachado = false;
    private boolean             Bold = false;



    /**
     * Bold can come from the full constructor, the nine-argument padding constructor or this
     * setter; every other constructor forces it to false.
     */
    public boolean isBold() {
        return Bold;
    }

    public void setBold(boolean bold) {
        this.Bold = bold;
    }

    /**
     * Full constructor: the only one that takes the ID, key, typeface, a focus color distinct from
     * the normal color, and all three style flags from its arguments. The hint still stays "" and
     * the limit -1 from the field defaults.
     */
    public ConfigTextParam(int Text_ID,
                           String Text_Name,
                           int Text_Align,
                           int Text_Color_Normal,
                           int Text_Color_Focus,
                           int Text_Size,
                           String Text_Key,
                           Typeface Text_TipeFace,
                           int PaddingLeft,
                           int PaddingTop,
                           int PaddingRight,
                           int PaddingBottom,
                            boolean Subrayado,
                            boolean Tachado,
                            boolean Bold) {
        this.Text_ID = Text_ID ;
        this.Text_Name = Text_Name ;
        this.Text_Align = Text_Align ;
        this.Text_Color_Normal = Text_Color_Normal ;
        this.Text_Color_Focus = Text_Color_Focus ;
        this.Text_Size = Text_Size ;
        this.Text_Key = Text_Key ;
        this.Text_TipeFace = Text_TipeFace ;
        this.PaddingLeft = PaddingLeft ;
        this.PaddingTop = PaddingTop ;
        this.PaddingRight = PaddingRight ;
        this.PaddingBottom = PaddingBottom ;
        this.Subrayado = Subrayado ;
        this.Tachado = Tachado ;
        this.Bold=Bold;
    }


    /**
     * SOLO LE PASO EL TEXTO A MOSTRAR
     * */
    public ConfigTextParam(String Name_Text ){
        this.Text_ID = 0;
        this.Text_Name = Name_Text;
        // Fixed look for the single-argument form: centered, white in both normal and focus state,
        // size 14, no padding, all three style flags off, ID 0.
        this.Text_Align = Gravity.CENTER;
        this.Text_Color_Normal = Color.WHITE;
        this.Text_Color_Focus = Color.WHITE;
        this.Text_Size = 14;
        this.Text_Key = null;
        this.Text_TipeFace = null;
        this.PaddingLeft =      0;
        this.PaddingTop =       0;
        this.PaddingRight =     0;
        this.PaddingBottom =    0;
        this.Subrayado = false;
        this.Tachado = false;
        this.Bold=false;
    }


    /**
     * TEXTO + POSICION + COLOR + TAMAÑO
     * */
    public ConfigTextParam(String Name_Text , int Align , int Color_Text , int Size_Text , int PaddingLeft)
    {
        this.Text_ID = 0;
        this.Text_Name = Name_Text;
        this.Text_Align = Align;
        this.Text_Color_Normal = Color_Text;
        // Normal and focus colors receive the same argument here and in every shorter constructor,
        // so the two states look identical unless setText_Color_Focus is called afterwards.
        this.Text_Color_Focus = Color_Text;
        this.Text_Size = Size_Text;
        this.Text_Key = null;
        this.Text_TipeFace = null;
        // Only left padding comes from the caller; for example, passing 8 gives padding 8, 0, 0, 0
        // for left, top, right and bottom.
        this.PaddingLeft =      PaddingLeft;
        this.PaddingTop =       0;
        this.PaddingRight =     0;
        this.PaddingBottom =    0;
        this.Subrayado = false;
        this.Tachado = false;
        this.Bold=false;
    }

    /**
     * TEXTO + POSICION + COLOR + TAMAÑO + PADDING
     * */
    public ConfigTextParam(String Name_Text , int Align , int Color_Text , int Size_Text , int PaddingLeft ,  int PaddingTop ,  int PaddingRight ,  int PaddingBottom )
    {
        this.Text_ID = 0;
        this.Text_Name = Name_Text;
        this.Text_Align = Align;
        this.Text_Color_Normal = Color_Text;
        this.Text_Color_Focus = Color_Text;
        this.Text_Size = Size_Text;
        this.Text_Key = null;
        this.Text_TipeFace = null;
        // The four padding arguments map in the order left, top, right, bottom, the same order as
        // the fields.
        this.PaddingLeft =      PaddingLeft;
        this.PaddingTop =       PaddingTop;
        this.PaddingRight =     PaddingRight;
        this.PaddingBottom =    PaddingBottom;
        this.Subrayado = false;
        this.Tachado = false;
        this.Bold=false;
    }

    /**
     * TEXTO + POSICION + COLOR + TAMAÑO + PADDING + NEGRITA
     * */
    public ConfigTextParam(String Name_Text , int Align , int Color_Text , int Size_Text , int PaddingLeft ,  int PaddingTop ,  int PaddingRight ,  int PaddingBottom ,boolean Bold)
    {
        this.Text_ID = 0;
        this.Text_Name = Name_Text;
        this.Text_Align = Align;
        this.Text_Color_Normal = Color_Text;
        this.Text_Color_Focus = Color_Text;
        this.Text_Size = Size_Text;
        this.Text_Key = null;
        this.Text_TipeFace = null;
        this.PaddingLeft =      PaddingLeft;
        this.PaddingTop =       PaddingTop;
        this.PaddingRight =     PaddingRight;
        this.PaddingBottom =    PaddingBottom;
        this.Subrayado = false;
        this.Tachado = false;
        // Bold is the only style flag exposed in this form; the other two stay false.
        this.Bold=Bold;
    }

    /**
     * SOLO LE PASO EL TEXTO A MOSTRAR CONFIGURACION EXTRAS EDITTEXT
     * */
    public ConfigTextParam(String Name_Text , String Name_Text_Hint,  int Align , int Color_Text , int Size_Text , int PaddingLeft){
        this.Text_ID = 0;
        // Only this constructor, the seven-argument one and setText_Name_Hint fill the hint text;
        // the other constructors leave it at "".
        this.Text_Name_Hint = Name_Text_Hint;
        this.Text_Name = Name_Text;
        this.Text_Align = Align;
        this.Text_Color_Normal = Color_Text;
        this.Text_Color_Focus = Color_Text;
        this.Text_Size = Size_Text;
        this.Text_Key = null;
        this.Text_TipeFace = null;
        // As in the five-argument constructor, only the left side is configurable and the other
        // three paddings are 0.
        this.PaddingLeft =      PaddingLeft;
        this.PaddingTop =       0;
        this.PaddingRight =     0;
        this.PaddingBottom =    0;
        this.Subrayado = false;
        this.Tachado = false;
        this.Bold=false;
    }

    /**
     * Takes text, hint, gravity and all four paddings but no color or size: both colors become
     * white and the size is -1, unlike the 14 of the text-only form. Text_Key is not assigned, so
     * it keeps the field's null.
     */
    public ConfigTextParam(String Name_Text , String Name_Text_Hint,  int Align , int PaddingLeft, int PaddingTop, int PaddingRight, int PaddingBottom ){
        this.Text_ID = 0;
        this.Text_Name_Hint = Name_Text_Hint;
        this.Text_Name = Name_Text;
        this.Text_Align = Align;
        this.Text_Color_Normal = Color.WHITE;
        this.Text_Color_Focus = Color.WHITE;
        this.Text_Size = -1;
        this.Text_TipeFace = null;
        this.PaddingLeft =      PaddingLeft;
        this.PaddingTop =       PaddingTop;
        this.PaddingRight =     PaddingRight;
        this.PaddingBottom =    PaddingBottom;
        this.Subrayado = false;
        this.Tachado = false;
        this.Bold=false;
    }

    public int getText_Limint() {
        return Text_Limint;
    }

    public void setText_Limint(int text_Limint) {
        this.Text_Limint = text_Limint;
    }

    public String getText_Name_Hint() {
        return Text_Name_Hint;
    }

    public void setText_Name_Hint(String text_Name_Hint) {
        this.Text_Name_Hint = text_Name_Hint;
    }

    public int getText_Color_Hint() {
        return Text_Color_Hint;
    }

    public void setText_Color_Hint(int text_Color_Hint) {
        this.Text_Color_Hint = text_Color_Hint;
    }


    public int getPaddingLeft() {
        return PaddingLeft;
    }

    public void setPaddingLeft(int Padding_Left) {
        this.PaddingLeft = Padding_Left;
    }

    public int getPaddingTop() {
        return PaddingTop;
    }

    public void setPaddingTop(int Padding_Top) {
        this.PaddingTop = Padding_Top;
    }

    public int getPaddingRight() {
        return PaddingRight;
    }

    public void setPaddingRight(int Padding_right) {
        this.PaddingRight = Padding_right;
    }

    public int getPaddingBottom() {
        return PaddingBottom;
    }

    public void setPaddingBottom(int Padding_Bottom) {
        this.PaddingBottom = Padding_Bottom;
    }



    public int getText_ID() {
        return Text_ID;
    }

    public void setText_ID(int text_ID) {
        Text_ID = text_ID;
    }

    public String getText_Name() {
        return Text_Name;
    }

    public void setText_Name(String text_Name) {
        Text_Name = text_Name;
    }

    public int getText_Align() {
        return Text_Align;
    }

    public void setText_Align(int text_Align) {
        Text_Align = text_Align;
    }

    public int getText_Color_Normal() {
        return Text_Color_Normal;
    }

    public void setText_Color_Normal(int text_Color_Normal) {
        Text_Color_Normal = text_Color_Normal;
    }

    public int getText_Color_Focus() {
        return Text_Color_Focus;
    }

    public void setText_Color_Focus(int text_Color_Focus) {
        Text_Color_Focus = text_Color_Focus;
    }

    /**
     * Size is a raw int stored without conversion; the constructors leave it at 14, -1 or the
     * caller's value.
     */
    public int getText_Size() {
        return Text_Size;
    }

    public void setText_Size(int text_Size) {
        Text_Size = text_Size;
    }

    public String getText_Key() {
        return Text_Key;
    }

    public void setText_Key(String text_Key) {
        Text_Key = text_Key;
    }

    public Typeface getText_TipeFace() {
        return Text_TipeFace;
    }

    public void setText_TipeFace(Typeface text_TipeFace) {
        Text_TipeFace = text_TipeFace;
    }

    /**
     * Like Tachado, this flag can be true only through the full constructor or its setter; every
     * other constructor forces false.
     */
    public boolean isSubrayado() {
        return Subrayado;
    }

    public void setSubrayado(boolean subrayado) {
        Subrayado = subrayado;
    }

    public boolean isTachado() {
        return Tachado;
    }

    public void setTachado(boolean tachado) {
        Tachado = tachado;
    }
}
