package unnamed;

public interface ChangeListener {

    void onChanged(AlertDialogBase dialog, int which);
}
