/* Stand-in for libgame.so, the native game library built on the game engine: each native method
 * of com.solletor.game.game prints one line, its name and value, to stdout. */
#include <jni.h>
#include <stdio.h>

static void say(const char *name, const char *value) {
	printf("libgame: %s %s\n", name, value);
	fflush(stdout);
}

JNIEXPORT void JNICALL Java_com_solletor_game_game_setPercent(JNIEnv *env, jclass cls, jint byte_read) {
	char value[16];
	snprintf(value, sizeof value, "%d", byte_read);
	say("setPercent", value);
}

JNIEXPORT void JNICALL Java_com_solletor_game_game_setFailTag(JNIEnv *env, jclass cls, jint tag) {
	char value[16];
	snprintf(value, sizeof value, "%d", tag);
	say("setFailTag", value);
}

JNIEXPORT void JNICALL Java_com_solletor_game_game_firstFinish(JNIEnv *env, jclass cls) {
	say("firstFinish", "");
}

JNIEXPORT void JNICALL Java_com_solletor_game_game_exit(JNIEnv *env, jclass cls) {
	say("exit", "");
}
