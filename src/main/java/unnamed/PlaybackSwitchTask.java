package unnamed;

// Stops both animations and sets or clears the controller's flags
public final class PlaybackSwitchTask implements Runnable {
    
    /**
     * Only 0 sets the flags; every other byte, negatives included, takes the default branch and
     * clears them.
     */
    public final byte action;                // 0 = set both flags, any other value = clear them
    public final PlayerController target;
    
    public PlaybackSwitchTask(PlayerController controller, byte actionCode) {
        this.action = actionCode;
        this.target = controller;
    }
    
    @Override
    public final void run() {
        byte action = this.action;
        PlayerController target = this.target;
        
        switch (action) {
            case 0:
                // Set state to TRUE

                // Stop secondary animator first
                Animation2 secondaryAnimator = target.secondaryAnimation;
                secondaryAnimator.stop();

                // Stop primary animator
                Animation2 primaryAnimator = target.primaryAnimation;
                primaryAnimator.stop();

                // Update flags
                target.reversed = true;
                // Both animators are stopped before the flags change. This branch then rewinds
                // only the primary animator, leaving the secondary where it stopped.
                target.playing = true;

                // Set position to 0
                primaryAnimator.seekTo(0);
                break;
            
            default:
                // Set state to FALSE (any other value)

                // Stop primary animator
                primaryAnimator = target.primaryAnimation;
                primaryAnimator.stop();

                // Stop secondary animator
                secondaryAnimator = target.secondaryAnimation;
                secondaryAnimator.stop();

                // Update flags
                target.reversed = false;
                // This mirrors case 0 with the stop order reversed, and here only the secondary
                // animator is rewound.
                target.playing = false;

                // Set position to 0
                secondaryAnimator.seekTo(0);
                break;
        }
    }
}
