/* Replaces libKcdbX, the native library behind com.quadeno.zing.jni.kcdb.KcdbJNI (it cannot be
 * had): a store of byte values under String keys, spread by key hash over one or more Kyoto
 * Cabinet files (Debian's libkyotocabinet). Partition i lives in partitions[i].path or the home
 * dir, as <dbname>[.<i>].kch (.kct for a tree dbtype); partition_records and partition_megabytes
 * tune the bucket count and mapped size, tune_options is appended as Kyoto Cabinet tuning text. */
#include "zxjni.h"
#include <kclangc.h>
#include <pthread.h>
#include <stdio.h>
#include <strings.h>
#include <sys/stat.h>

#define KJ(n) Java_com_quadeno_zing_jni_kcdb_KcdbJNI_##n
#define KCDBX_VERSION "1.0.0.0"

static volatile int g_logLevel = 0;

typedef struct {
    pthread_rwlock_t lk;
    KCDB **dbs;
    int n, open, contiguous;
} kcx;
#define KX ((kcx *)(intptr_t)p)

static void mkdirs(const char *path) {
    char buf[4096];
    snprintf(buf, sizeof buf, "%s", path);
    for (char *s = buf + 1; *s; s++)
        if (*s == '/') { *s = 0; mkdir(buf, 0755); *s = '/'; }
    mkdir(buf, 0755);
}

static void kx_close(kcx *x) {
    for (int i = 0; i < x->n; i++) {
        kcdbclose(x->dbs[i]);
        kcdbdel(x->dbs[i]);
    }
    free(x->dbs);
    x->dbs = NULL;
    x->n = 0;
    x->open = 0;
}

static KCDB *kx_part(kcx *x, const unsigned char *k, size_t n) {
    uint32_t h = 2166136261u;
    for (size_t i = 0; i < n; i++) { h ^= k[i]; h *= 16777619u; }
    return x->dbs[h % (uint32_t)x->n];
}

JNIEXPORT void JNICALL KJ(kcdbx_1_1setLogLevel)(JNIEnv *env, jclass k, jint l) { g_logLevel = l; }
JNIEXPORT jint JNICALL KJ(kcdbx_1_1getLogLevel)(JNIEnv *env, jclass k) { return g_logLevel; }
JNIEXPORT jstring JNICALL KJ(kcdbx_1_1info)(JNIEnv *env, jclass k) {
    char s[200];
    snprintf(s, sizeof s, "KcdbX " KCDBX_VERSION " (stubs/native replacement) on Kyoto Cabinet %s", KCVERSION);
    return (*env)->NewStringUTF(env, s);
}
JNIEXPORT jboolean JNICALL KJ(kcdbx_1_1initialize)(JNIEnv *env, jclass k) { return JNI_TRUE; }
JNIEXPORT void JNICALL KJ(kcdbx_1_1uninitialize)(JNIEnv *env, jclass k) {}

JNIEXPORT jlong JNICALL KJ(new_1KcdbGeneric)(JNIEnv *env, jclass k) {
    kcx *x = calloc(1, sizeof *x);
    pthread_rwlock_init(&x->lk, NULL);
    return (jlong)(intptr_t)x;
}
JNIEXPORT void JNICALL KJ(delete_1KcdbGeneric)(JNIEnv *env, jclass k, jlong p) {
    if (!p) return;
    kx_close(KX);
    pthread_rwlock_destroy(&KX->lk);
    free(KX);
}

static char *jdup(JNIEnv *env, jstring s) {
    zbuf b = {0};
    if (!zx_jstr_utf8(env, s, &b)) { zb_free(&b); return strdup(""); }
    return (char *)b.p;
}

JNIEXPORT jboolean JNICALL KJ(KcdbGeneric_1open)(JNIEnv *env, jclass k, jlong p, jstring name, jstring home, jstring dbname,
                                                  jstring dbtype, jboolean autoSync, jstring distrib, jint parts, jint mbs,
                                                  jlong records, jstring tuneops, jobjectArray paths) {
    char *h = jdup(env, home), *dn = jdup(env, dbname), *ty = jdup(env, dbtype), *ds = jdup(env, distrib), *tu = jdup(env, tuneops);
    int ok = *h && *dn;
    pthread_rwlock_wrlock(&KX->lk);
    kx_close(KX);
    int n = parts > 0 ? parts : 1;
    const char *ext = (!strcasecmp(ty, "tree") || !strcasecmp(ty, "btree") || !strcasecmp(ty, "kct")) ? "kct" : "kch";
    KX->dbs = calloc((size_t)n, sizeof(KCDB *));
    for (int i = 0; ok && i < n; i++) {
        char *dir = NULL;
        if (paths && i < (*env)->GetArrayLength(env, paths)) {
            jstring ps = (*env)->GetObjectArrayElement(env, paths, i);
            dir = ps ? jdup(env, ps) : NULL;
        }
        const char *d = dir && *dir ? dir : h;
        mkdirs(d);
        char path[4096];
        int l = n > 1 ? snprintf(path, sizeof path, "%s/%s.%d.%s", d, dn, i, ext) : snprintf(path, sizeof path, "%s/%s.%s", d, dn, ext);
        if (records > 0) l += snprintf(path + l, sizeof path - l, "#bnum=%lld", (long long)records);
        if (mbs > 0) l += snprintf(path + l, sizeof path - l, "#msiz=%lld", (long long)mbs << 20);
        if (*tu) snprintf(path + l, sizeof path - l, "%s%s", *tu == '#' ? "" : "#", tu);
        free(dir);
        KCDB *db = kcdbnew();
        if (!kcdbopen(db, path, KCOWRITER | KCOCREATE | (autoSync ? KCOAUTOSYNC : 0))) {
            fprintf(stderr, "KcdbX: open %s failed: %s\n", path, kcdbemsg(db));
            kcdbdel(db);
            ok = 0;
            break;
        }
        KX->dbs[KX->n++] = db;
    }
    if (ok) {
        KX->open = 1;
        KX->contiguous = n == 1 || !strcasecmp(ds, "contiguous");
    } else {
        kx_close(KX);
    }
    pthread_rwlock_unlock(&KX->lk);
    free(h); free(dn); free(ty); free(ds); free(tu);
    return (jboolean)ok;
}

JNIEXPORT void JNICALL KJ(KcdbGeneric_1close)(JNIEnv *env, jclass k, jlong p) {
    pthread_rwlock_wrlock(&KX->lk);
    kx_close(KX);
    pthread_rwlock_unlock(&KX->lk);
}
JNIEXPORT jboolean JNICALL KJ(KcdbGeneric_1isOpen)(JNIEnv *env, jclass k, jlong p) { return (jboolean)KX->open; }
JNIEXPORT jboolean JNICALL KJ(KcdbGeneric_1isContiguous)(JNIEnv *env, jclass k, jlong p) { return (jboolean)(KX->open && KX->contiguous); }

JNIEXPORT jlong JNICALL KJ(KcdbGeneric_1size)(JNIEnv *env, jclass k, jlong p) {
    jlong s = 0;
    pthread_rwlock_rdlock(&KX->lk);
    for (int i = 0; i < KX->n; i++) s += kcdbcount(KX->dbs[i]);
    pthread_rwlock_unlock(&KX->lk);
    return KX->open ? s : -1;
}
JNIEXPORT void JNICALL KJ(KcdbGeneric_1clear)(JNIEnv *env, jclass k, jlong p) {
    pthread_rwlock_rdlock(&KX->lk);
    for (int i = 0; i < KX->n; i++) kcdbclear(KX->dbs[i]);
    pthread_rwlock_unlock(&KX->lk);
}

/* op: 0 get, 1 pop, 2 exist, 3 remove (true also when the key is absent), 4 put (policy ADD 1 / UPDATE 2 / ADD_OR_UDP 3). */
static int kx_op(JNIEnv *env, kcx *x, jstring key, int op, const zbuf *val, int policy, zbuf *out) {
    zbuf kb = {0};
    int r = 0;
    if (!zx_jstr_utf8(env, key, &kb)) { zb_free(&kb); return 0; }
    pthread_rwlock_rdlock(&x->lk);
    if (x->open) {
        KCDB *db = kx_part(x, kb.p, kb.n);
        const char *kp = (const char *)kb.p;
        size_t vs;
        char *v;
        switch (op) {
        case 0:
        case 1:
            v = op ? kcdbseize(db, kp, kb.n, &vs) : kcdbget(db, kp, kb.n, &vs);
            if (v) { zb_set(out, v, vs); kcfree(v); r = 1; }
            break;
        case 2: r = kcdbcheck(db, kp, kb.n) >= 0; break;
        case 3: r = kcdbremove(db, kp, kb.n) || kcdbecode(db) == KCENOREC; break; /* absent: nothing to do */
        case 4:
            if (policy == 1) r = kcdbadd(db, kp, kb.n, (const char *)val->p, val->n) != 0;
            else if (policy == 2) r = kcdbreplace(db, kp, kb.n, (const char *)val->p, val->n) != 0;
            else if (policy == 3) r = kcdbset(db, kp, kb.n, (const char *)val->p, val->n) != 0;
            break;
        }
    }
    pthread_rwlock_unlock(&x->lk);
    zb_free(&kb);
    return r;
}

static jbyteArray kx_bytes(JNIEnv *env, jlong p, jstring key, int op) {
    zbuf o = {0};
    jbyteArray a = kx_op(env, KX, key, op, NULL, 0, &o) ? zx_new_bytes(env, o.p, o.n) : NULL;
    zb_free(&o);
    return a;
}
static jstring kx_str(JNIEnv *env, jlong p, jstring key, int op) {
    zbuf o = {0};
    jstring s = kx_op(env, KX, key, op, NULL, 0, &o) ? zx_utf8_jstr(env, o.p, o.n) : NULL;
    zb_free(&o);
    return s;
}
JNIEXPORT jbyteArray JNICALL KJ(KcdbGeneric_1get)(JNIEnv *env, jclass k, jlong p, jstring key) { return kx_bytes(env, p, key, 0); }
JNIEXPORT jbyteArray JNICALL KJ(KcdbGeneric_1pop)(JNIEnv *env, jclass k, jlong p, jstring key) { return kx_bytes(env, p, key, 1); }
JNIEXPORT jstring JNICALL KJ(KcdbGeneric_1getAsString)(JNIEnv *env, jclass k, jlong p, jstring key) { return kx_str(env, p, key, 0); }
JNIEXPORT jstring JNICALL KJ(KcdbGeneric_1popAsString)(JNIEnv *env, jclass k, jlong p, jstring key) { return kx_str(env, p, key, 1); }
JNIEXPORT jboolean JNICALL KJ(KcdbGeneric_1exist)(JNIEnv *env, jclass k, jlong p, jstring key) { return (jboolean)kx_op(env, KX, key, 2, NULL, 0, NULL); }
JNIEXPORT jboolean JNICALL KJ(KcdbGeneric_1remove)(JNIEnv *env, jclass k, jlong p, jstring key) { return (jboolean)kx_op(env, KX, key, 3, NULL, 0, NULL); }

JNIEXPORT jboolean JNICALL KJ(KcdbGeneric_1put)(JNIEnv *env, jclass k, jlong p, jstring key, jbyteArray data, jint off, jint len, jint policy) {
    zbuf v = {0};
    int r = zx_jbytes(env, data, off, len, &v) && kx_op(env, KX, key, 4, &v, policy, NULL);
    zb_free(&v);
    return (jboolean)r;
}
JNIEXPORT jboolean JNICALL KJ(KcdbGeneric_1putString)(JNIEnv *env, jclass k, jlong p, jstring key, jstring data, jint policy) {
    zbuf v = {0};
    int r = zx_jstr_utf8(env, data, &v) && kx_op(env, KX, key, 4, &v, policy, NULL);
    zb_free(&v);
    return (jboolean)r;
}
