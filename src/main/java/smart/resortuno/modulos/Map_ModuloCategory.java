/*
 * Pairs a module code with a category code as two ints.
 */
package smart.resortuno.modulos;

public class Map_ModuloCategory {

    /**
     * The -1 initializers are always replaced, since the only constructor assigns both fields.
     */
    private int Modulo= -1;
    private int Category= -1;

    public Map_ModuloCategory(int Modulo, int Category){
        this.Modulo= Modulo;
        this.Category= Category;
    }

    public int getModulo() {
        return Modulo;
    }

    public void setModulo(int modulo) {
        Modulo = modulo;
    }

    public int getCategory() {
        return Category;
    }

    public void setCategory(int category) {
        Category = category;
    }
}
