/*
 * Audio recording settings: a recording time limit and sample rate, added to the base Options.
 */
package app;

public interface AudioRecordingOptions extends Options {

    int getAudioRecordingTimeLimit();

    int getRecordingSampleRate();

    public interface Builder extends Options.Builder<Builder> {}

}
