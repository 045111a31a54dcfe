package smart.resortuno.tag;

public interface OnTagClickListener {

    void onTagClick(int position, Tag tag);
}
