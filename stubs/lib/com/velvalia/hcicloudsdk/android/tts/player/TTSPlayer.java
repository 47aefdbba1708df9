// Stand-in for the HCI cloud SDK's TTSPlayer: the speech synthesis player. The app only keeps a
// field of this type (always null: synthesis is never initialised without a licence), so the
// stand-in has no members.
package com.velvalia.hcicloudsdk.android.tts.player;

public class TTSPlayer {
}
