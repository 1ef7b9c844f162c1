/*
 * Handles the index picked in a dictation-language chooser. Index 0 turns on automatic language.
 * Index n ≥ 1 selects languages[n-1]; the recognizer is prepared for it, recognition in progress
 * is reset if the model still has to load, the shown label and live session are updated, and the
 * owner is refreshed. Mode 0 works through the owner's liveView, while every other mode clears the
 * owner's overlay directly.
 */
package unnamed;

import org.telegram.ui.Dictation.DictationAsr;

public final class LanguageSelectListener implements Acceptor {
    public final byte mode;
    public final VoiceLiveField owner;
    public final String[] languages;

    public LanguageSelectListener(VoiceLiveField voiceLiveField, String[] languages, byte mode) {
        this.mode = mode;
        this.owner = voiceLiveField;
        this.languages = languages;
    }

    @Override
    public final void accept(Object obj) {
        byte mode = this.mode;
        String[] languages = this.languages;
        VoiceLiveField voiceLiveField = this.owner;
        Integer num = (Integer) obj;
        // Starts at 1 and is cleared below when the language is unknown or already loaded. A reset
        // therefore happens only when switching needs a model load.
        int needsReset = 1;
        switch (mode) {
            case 0:
                // The auto-language path changes nothing else, not even refresh().
                if (num.intValue() == 0) {
                    DictationAsr.setAutoLanguage(true);
                } else {
                    // The list is offset by one because index 0 means automatic. For example, num
                    // = 3 picks languages[2].
                    String language = languages[num.intValue() - 1];
                    DictationLanguage dictationLanguage = DictationAsr.findLanguage(language);
                    if (dictationLanguage == null || DictationAsr.isLoaded(dictationLanguage)) {
                        needsReset = 0;
                    }
                    DictationAsr.setLanguage(language);
                    DictationAsr.prepare(dictationLanguage);
                    // Reset only while state is 2 and neither a recognition nor a finish task is
                    // pending, so partial results are dropped only when nothing is still using
                    // them.
                    if (needsReset != 0 && voiceLiveField.state == 2 && voiceLiveField.recognitionTask == null && voiceLiveField.finishTask == null) {
                        voiceLiveField.partialResults.clear();
                        voiceLiveField.resetRecognition();
                    }
                    String languageLabel = DictationController.getLanguageLabel(language);
                    voiceLiveField.languageLabel = languageLabel;
                    VoiceLiveView voiceLiveView = voiceLiveField.liveView;
                    if (voiceLiveView != null) {
                        voiceLiveView.setLanguage(languageLabel);
                    }
                    // Only a session in state 2 is told about the new language. In other states
                    // just the label changes.
                    if (voiceLiveField.state == 2) {
                        DictationSession3 dictationSession3 = voiceLiveField.session;
                        if (dictationSession3 != null) {
                            dictationSession3.selectLanguage(language);
                        }
                    }
                    voiceLiveField.refresh();
                }
                return;
            default:
                // Throws NullPointerException at once if the owner is null.
                voiceLiveField.getClass();
                if (num.intValue() == 0) {
                    DictationAsr.setAutoLanguage(true);
                } else {
                    String language2 = languages[num.intValue() - 1];
                    DictationLanguage dictationLanguage2 = DictationAsr.findLanguage(language2);
                    if (dictationLanguage2 == null || DictationAsr.isLoaded(dictationLanguage2)) {
                        needsReset = 0;
                    }
                    DictationAsr.setLanguage(language2);
                    DictationAsr.prepare(dictationLanguage2);
                    // Unlike mode 0, this branch does not check for pending recognition or finish
                    // tasks before resetting.
                    if (needsReset != 0 && voiceLiveField.state == 2) {
                        VoiceLiveOverlay voiceLiveOverlay = voiceLiveField.overlay;
                        if (voiceLiveOverlay != null) {
                            // Clears everything the overlay holds about the previous text: text,
                            // words, highlight, scroll, fade and cursor state. Measured sizes go
                            // back to -1, and needsLayout, firstLayout and invalidateText are set,
                            // so the next draw starts over.
                            voiceLiveField.recognizedText = "";
                            if (voiceLiveOverlay.hasPendingText) {
                                voiceLiveOverlay.pendingText = null;
                            }
                            voiceLiveOverlay.currentText = "";
                            voiceLiveOverlay.highlightIndex = -1;
                            voiceLiveOverlay.textLayout = null;
                            voiceLiveOverlay.words.clear();
                            voiceLiveOverlay.needsLayout = true;
                            voiceLiveOverlay.scrollOffset = 0.0f;
                            voiceLiveOverlay.scrollVelocity = 0.0f;
                            voiceLiveOverlay.fadeProgress = 0.0f;
                            voiceLiveOverlay.fadeTarget = 0.0f;
                            voiceLiveOverlay.measuredTextHeight = -1.0f;
                            voiceLiveOverlay.measuredTextWidth = -1.0f;
                            voiceLiveOverlay.measuredLineHeight = -1.0f;
                            voiceLiveOverlay.scrolling = false;
                            voiceLiveOverlay.lastUpdateTime = 0L;
                            voiceLiveOverlay.cursorAlpha = 0.0f;
                            voiceLiveOverlay.firstLayout = true;
                            voiceLiveOverlay.invalidateText = true;
                            voiceLiveOverlay.invalidate();
                        }
                    }
                    VoiceLiveOverlay voiceLiveOverlay2 = voiceLiveField.overlay;
                    if (voiceLiveOverlay2 != null) {
                        voiceLiveOverlay2.setLanguage(DictationController.getLanguageLabel(language2));
                    }
                    if (voiceLiveField.state == 2) {
                        DictationSession3 dictationSession32 = voiceLiveField.session;
                        if (dictationSession32 != null) {
                            dictationSession32.selectLanguage(language2);
                        }
                    }
                    voiceLiveField.refresh();
                }
        }
    }
}
