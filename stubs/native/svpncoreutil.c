/*
 * Stand-in for the native VPN core libsvpncoreutil (JNI of com.telrenor.lanrira.core.NativeUtils).
 * It dials no gateway and brings up no tunnel device. startVPN reads the config that
 * LANRIRAService wrote, connects to the management socket named on its "management <path> unix"
 * line (a filesystem path, not the abstract namespace) and plays the core's side of the
 * management protocol on a thread of its own: the hold, the credentials and proxy queries, the
 * tunnel settings as NEED-OK requests, the states through CONNECTED, byte counts once asked for,
 * and EXITING on SIGINT, on "inactive" or on empty credentials. States are sent without waiting
 * for "state on", and while on hold "signal SIGHUP" releases the hold as "hold release" does,
 * because that is what ManagementSession sends. No bytes pass, so BYTECOUNT is always 0,0.
 * startStunnel starts no proxy, getIfconfig lists this machine's IPv4 interfaces and
 * getOpenSSLVersion names the stand-in.
 */
#define _GNU_SOURCE
#include <arpa/inet.h>
#include <ctype.h>
#include <fcntl.h>
#include <ifaddrs.h>
#include <jni.h>
#include <poll.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdatomic.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/un.h>
#include <time.h>
#include <unistd.h>

#define WORD 256
#define MAX_ROUTES 16
#define MAX_DNS 4

enum { RUN, RESTART, EXIT };

struct config {
    char mgmt[WORD];
    char host[WORD], port[16];
    int tcp, hold, auth, query_proxy;
    int retry_wait; /* first "connect-retry" value: the hold time before a restart */
    int inactive;   /* seconds, 0 when off */
    int mtu;
    char local[16], mask[16]; /* "ifconfig", empty when the config gives none */
    char routes[MAX_ROUTES][3][16];
    int nroutes;
    char dns[MAX_DNS][64];
    int ndns;
    char domain[WORD];
};

struct session {
    struct config cfg;
    int fd, gone, held, sig, connected, bytecount;
    long connected_at, next_bytecount;
    char reason[32]; /* the EXITING description; empty ends without one */
    char in[4096];
    size_t inlen;
    char user[WORD], pass[WORD];
    int have_user, have_pass, have_proxy;
    char want[32], reply[32]; /* the NEED-OK being waited for and its answer */
    char local[16], mask[16], gateway[16];
};

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static pthread_cond_t ended = PTHREAD_COND_INITIALIZER;
static int running, mgmt_fd = -1;
static atomic_int stop_requested;

/* Splits a line into words as the config and the management commands are read: single quotes
   keep their text as is, double quotes group text, a backslash escapes outside single quotes. */
static int split_words(const char *line, char words[][WORD], int max)
{
    int n = 0;
    while (n < max) {
        while (isspace((unsigned char) *line)) line++;
        if (!*line || *line == '#' || *line == ';') break;
        char q = 0;
        size_t len = 0;
        for (; *line && (q || !isspace((unsigned char) *line)); line++) {
            char c = *line;
            if (q != '\'' && c == '\\' && line[1]) c = *++line;
            else if (!q && (c == '"' || c == '\'')) { q = c; continue; }
            else if (q && c == q) { q = 0; continue; }
            if (len + 1 < WORD) words[n][len++] = c;
        }
        words[n++][len] = 0;
    }
    return n;
}

static void copy(char *to, size_t size, const char *from)
{
    snprintf(to, size, "%s", from);
}

/* Reads the options the session uses; false without a management socket or a remote. */
static int read_config(const char *path, struct config *c)
{
    FILE *f = fopen(path, "r");
    if (!f) return 0;
    char line[1024], w[5][WORD];
    int inline_block = 0;
    c->retry_wait = 5;
    c->mtu = 1500;
    while (fgets(line, sizeof line, f)) {
        line[strcspn(line, "\r\n")] = 0;
        // <ca>, <cert> and <key> hold PEM text, no options
        if (inline_block) { inline_block = !strstr(line, "</"); continue; }
        if (line[0] == '<') { inline_block = 1; continue; }
        int n = split_words(line, w, 5);
        if (n == 0) continue;
        if (n >= 3 && !strcmp(w[0], "management") && !strcmp(w[2], "unix"))
            copy(c->mgmt, sizeof c->mgmt, w[1]);
        else if (!strcmp(w[0], "management-hold")) c->hold = 1;
        else if (!strcmp(w[0], "management-query-proxy")) c->query_proxy = 1;
        else if (!strcmp(w[0], "auth-user-pass")) c->auth = 1;
        else if (n >= 2 && !strcmp(w[0], "remote")) {
            copy(c->host, sizeof c->host, w[1]);
            copy(c->port, sizeof c->port, n >= 3 ? w[2] : "1194");
            c->tcp = n >= 4 && !strncmp(w[3], "tcp", 3);
        } else if (n >= 2 && !strcmp(w[0], "connect-retry")) c->retry_wait = atoi(w[1]);
        else if (n >= 2 && !strcmp(w[0], "inactive")) c->inactive = atoi(w[1]);
        else if (n >= 2 && !strcmp(w[0], "tun-mtu")) c->mtu = atoi(w[1]);
        else if (n >= 3 && !strcmp(w[0], "ifconfig")) {
            copy(c->local, sizeof c->local, w[1]);
            copy(c->mask, sizeof c->mask, w[2]);
        } else if (n >= 2 && !strcmp(w[0], "route") && c->nroutes < MAX_ROUTES) {
            char (*r)[16] = c->routes[c->nroutes++];
            copy(r[0], 16, w[1]);
            copy(r[1], 16, n >= 3 ? w[2] : "255.255.255.255");
            copy(r[2], 16, n >= 4 ? w[3] : ""); // empty: through the tunnel gateway
        } else if (n >= 3 && !strcmp(w[0], "dhcp-option")) {
            if (!strcmp(w[1], "DNS") && c->ndns < MAX_DNS) copy(c->dns[c->ndns++], 64, w[2]);
            else if (!strcmp(w[1], "DOMAIN")) copy(c->domain, sizeof c->domain, w[2]);
        }
    }
    fclose(f);
    return c->mgmt[0] && c->host[0];
}

static long now_ms(void)
{
    struct timespec t;
    clock_gettime(CLOCK_MONOTONIC, &t);
    return t.tv_sec * 1000L + t.tv_nsec / 1000000;
}

/* Writes one line; a failed write is noticed by the reader as the peer leaving. */
static void say(struct session *s, const char *fmt, ...)
{
    char buf[1024];
    va_list ap;
    va_start(ap, fmt);
    int n = vsnprintf(buf, sizeof buf - 2, fmt, ap);
    va_end(ap);
    if (n < 0) return;
    if (n > (int) sizeof buf - 3) n = sizeof buf - 3;
    memcpy(buf + n, "\r\n", 2);
    send(s->fd, buf, n + 2, MSG_NOSIGNAL);
}

static void state(struct session *s, const char *name, const char *desc)
{
    say(s, ">STATE:%ld,%s,%s", (long) time(NULL), name, desc);
}

static void command(struct session *s, const char *line)
{
    char w[3][WORD];
    int n = split_words(line, w, 3);
    if (n == 0) return;
    if (n >= 2 && !strcmp(w[0], "hold") && !strcmp(w[1], "release")) {
        s->held = 0;
        say(s, "SUCCESS: hold release succeeded");
    } else if (n >= 2 && !strcmp(w[0], "signal")) {
        if (!strcmp(w[1], "SIGINT") || !strcmp(w[1], "SIGTERM")) {
            s->sig = EXIT;
            copy(s->reason, sizeof s->reason, w[1]);
        } else if (!strcmp(w[1], "SIGHUP") || !strcmp(w[1], "SIGUSR1")) {
            // a restart never overrides an exit: the HOLD line's delayed SIGHUP can follow a SIGINT
            if (s->held) s->held = 0;
            else if (s->sig != EXIT) {
                s->sig = RESTART;
                copy(s->reason, sizeof s->reason, w[1]);
            }
        } else {
            say(s, "ERROR: signal '%s' is not a known signal type", w[1]);
            return;
        }
        say(s, "SUCCESS: signal %s thrown", w[1]);
    } else if (n >= 3 && (!strcmp(w[0], "username") || !strcmp(w[0], "password"))) {
        int user = w[0][0] == 'u';
        copy(user ? s->user : s->pass, WORD, w[2]);
        *(user ? &s->have_user : &s->have_pass) = 1;
        say(s, "SUCCESS: '%s' %s entered, but not yet verified", w[1], w[0]);
    } else if (n >= 2 && !strcmp(w[0], "proxy")) {
        s->have_proxy = 1;
        say(s, "SUCCESS: proxy command succeeded");
    } else if (n >= 3 && !strcmp(w[0], "needok") && !strcmp(w[1], s->want)) {
        copy(s->reply, sizeof s->reply, w[2]);
        say(s, "SUCCESS: needok command succeeded");
    } else if (n >= 2 && !strcmp(w[0], "state")) {
        say(s, "SUCCESS: real-time state notification set to %s", w[1]);
    } else if (n >= 2 && !strcmp(w[0], "bytecount")) {
        s->bytecount = atoi(w[1]);
        s->next_bytecount = now_ms() + s->bytecount * 1000L;
        say(s, "SUCCESS: bytecount interval changed");
    } else {
        say(s, "ERROR: unknown command, enter 'help' for more options");
    }
}

/* Handles the commands that arrive within ms; false once the session must stop waiting: the
   peer left, stopVPN was called or a signal is pending. */
static int pump(struct session *s, int ms)
{
    struct pollfd p = { s->fd, POLLIN, 0 };
    if (poll(&p, 1, ms) > 0) {
        ssize_t r = read(s->fd, s->in + s->inlen, sizeof s->in - 1 - s->inlen);
        if (r <= 0) s->gone = 1;
        else s->inlen += r;
        char *nl;
        while ((nl = memchr(s->in, '\n', s->inlen))) {
            *nl = 0;
            if (nl > s->in && nl[-1] == '\r') nl[-1] = 0;
            command(s, s->in);
            size_t used = nl + 1 - s->in;
            memmove(s->in, nl + 1, s->inlen - used);
            s->inlen -= used;
        }
        if (s->inlen == sizeof s->in - 1) s->inlen = 0; // drops an overlong line
    }
    if (s->connected && s->bytecount > 0 && now_ms() >= s->next_bytecount) {
        s->next_bytecount += s->bytecount * 1000L;
        say(s, ">BYTECOUNT:0,0");
    }
    return !stop_requested && !s->gone && !s->sig;
}

static int released(struct session *s) { return !s->held; }
static int credentials_given(struct session *s) { return s->have_user && s->have_pass; }
static int proxy_given(struct session *s) { return s->have_proxy; }
static int answered(struct session *s) { return s->reply[0] != 0; }

static int wait_for(struct session *s, int (*done)(struct session *))
{
    while (!done(s))
        if (!pump(s, 200)) return 0;
    return 1;
}

/* Asks the app to take one tunnel setting; NULL if the session ended before it answered. */
static const char *need_ok(struct session *s, const char *name, const char *msg)
{
    copy(s->want, sizeof s->want, name);
    s->reply[0] = 0;
    say(s, ">NEED-OK:Need '%s' confirmation MSG:%s", name, msg);
    return wait_for(s, answered) ? s->reply : NULL;
}

static void ip_string(uint32_t ip, char out[16])
{
    struct in_addr a = { htonl(ip) };
    inet_ntop(AF_INET, &a, out, 16);
}

/* The gateway pushes the tunnel address. The config gives one only on an "ifconfig" line, so
   without it one is derived in 10.0.0.0/8 from the user and the remote (FNV-1a): the same user
   on the same gateway keeps the same address in a /24. The tunnel gateway is the first host. */
static void assign_address(struct session *s)
{
    struct config *c = &s->cfg;
    struct in_addr ip, mask;
    if (c->local[0] && inet_pton(AF_INET, c->local, &ip) == 1 && inet_pton(AF_INET, c->mask, &mask) == 1) {
        copy(s->local, sizeof s->local, c->local);
        copy(s->mask, sizeof s->mask, c->mask);
    } else {
        char key[2 * WORD + 32];
        uint32_t h = 2166136261u;
        snprintf(key, sizeof key, "%s@%s:%s", s->user, c->host, c->port);
        for (const char *k = key; *k; k++) h = (h ^ (unsigned char) *k) * 16777619u;
        ip.s_addr = htonl(0x0a000000u | (h & 0xffff00u) | (2 + h % 253));
        mask.s_addr = htonl(0xffffff00u);
        inet_ntop(AF_INET, &ip, s->local, sizeof s->local);
        copy(s->mask, sizeof s->mask, "255.255.255.0");
    }
    uint32_t local = ntohl(ip.s_addr), gw = (local & ntohl(mask.s_addr)) + 1;
    ip_string(gw == local ? gw + 1 : gw, s->gateway);
}

/* One connection after the hold is released, up to the end of the connected session. */
static void connect_once(struct session *s)
{
    struct config *c = &s->cfg;
    char msg[128];
    const char *r;
    s->have_user = s->have_pass = s->have_proxy = 0;
    if (c->auth) {
        say(s, ">PASSWORD:Need 'Auth' username/password");
        if (!wait_for(s, credentials_given)) return;
    }
    if (c->query_proxy) {
        say(s, ">PROXY:1,%s,%s", c->tcp ? "TCP" : "UDP", c->host);
        if (!wait_for(s, proxy_given)) return;
    }
    state(s, "CONNECTING", "");
    if (c->tcp) state(s, "TCP_CONNECT", "");
    state(s, "WAIT", "");
    state(s, "AUTH", "");
    if (c->auth && (!s->user[0] || !s->pass[0])) {
        // the gateway takes no empty credentials; the core then ends as on a refusal
        say(s, ">PASSWORD:Verification Failed: 'Auth'");
        s->sig = EXIT;
        copy(s->reason, sizeof s->reason, "auth-failure");
        return;
    }
    state(s, "GET_CONFIG", "");
    assign_address(s);
    say(s, ">STATE:%ld,ASSIGN_IP,,%s", (long) time(NULL), s->local);
    snprintf(msg, sizeof msg, "%s %s %d subnet", s->local, s->mask, c->mtu);
    if (!need_ok(s, "IFCONFIG", msg)) return;
    for (int i = 0; i < c->nroutes; i++) {
        char (*rt)[16] = c->routes[i];
        snprintf(msg, sizeof msg, "%s %s %s", rt[0], rt[1], rt[2][0] ? rt[2] : s->gateway);
        if (!need_ok(s, "ROUTE", msg)) return;
    }
    for (int i = 0; i < c->ndns; i++)
        if (!need_ok(s, "DNSSERVER", c->dns[i])) return;
    if (c->domain[0] && !need_ok(s, "DNSDOMAIN", c->domain)) return;
    if (!(r = need_ok(s, "OPENTUN", "tun"))) return;
    if (strcmp(r, "ok") != 0) {
        say(s, ">FATAL:%ld,Cannot open TUN", (long) time(NULL));
        s->sig = EXIT;
        s->reason[0] = 0;
        return;
    }
    state(s, "ADD_ROUTES", "");
    say(s, ">STATE:%ld,CONNECTED,SUCCESS,%s,%s,%s", (long) time(NULL), s->local, c->host, c->port);
    s->connected = 1;
    s->connected_at = now_ms();
    s->next_bytecount = s->connected_at + s->bytecount * 1000L;
    while (pump(s, 200)) {
        if (c->inactive > 0 && now_ms() - s->connected_at >= c->inactive * 1000L) {
            s->sig = EXIT;
            copy(s->reason, sizeof s->reason, "inactive");
        }
    }
    s->connected = 0;
}

static void *session_main(void *arg)
{
    struct session *s = arg;
    int wait = 0;
    say(s, ">INFO:svpncoreutil stand-in management interface version 5");
    while (!stop_requested && !s->gone) {
        if (s->cfg.hold) {
            s->held = 1;
            say(s, ">HOLD:Waiting for hold release:%d", wait);
            if (!wait_for(s, released)) break;
        }
        connect_once(s);
        if (s->sig != RESTART) break;
        s->sig = RUN;
        state(s, "RECONNECTING", s->reason);
        wait = s->cfg.retry_wait;
    }
    if (s->sig == EXIT && s->reason[0] && !s->gone) state(s, "EXITING", s->reason);
    pthread_mutex_lock(&lock);
    close(s->fd);
    mgmt_fd = -1;
    running = 0;
    pthread_cond_broadcast(&ended);
    pthread_mutex_unlock(&lock);
    free(s);
    return NULL;
}

/* A path longer than sun_path holds (an app cache directory can be) is reached through a
   descriptor of its directory. */
static int connect_management(const char *path)
{
    struct sockaddr_un a = { .sun_family = AF_UNIX };
    int dir = -1;
    const char *slash = strrchr(path, '/');
    if (strlen(path) < sizeof a.sun_path || !slash) {
        copy(a.sun_path, sizeof a.sun_path, path);
    } else {
        char name[WORD];
        snprintf(name, sizeof name, "%.*s", (int) (slash - path), path);
        dir = open(name[0] ? name : "/", O_PATH | O_DIRECTORY | O_CLOEXEC);
        snprintf(a.sun_path, sizeof a.sun_path, "/proc/self/fd/%d/%s", dir, slash + 1);
    }
    int fd = socket(AF_UNIX, SOCK_STREAM | SOCK_CLOEXEC, 0);
    if (fd >= 0 && connect(fd, (struct sockaddr *) &a, sizeof a) != 0) {
        close(fd);
        fd = -1;
    }
    if (dir >= 0) close(dir);
    return fd;
}

/* Returns once the session runs on its own thread: the service calls it on the main thread. */
JNIEXPORT jboolean JNICALL
Java_com_telrenor_lanrira_core_NativeUtils_startVPN(JNIEnv *env, jobject self, jstring jpath)
{
    if (!jpath) return JNI_FALSE;
    const char *path = (*env)->GetStringUTFChars(env, jpath, NULL);
    if (!path) return JNI_FALSE;
    struct session *s = calloc(1, sizeof *s);
    int ok = s && read_config(path, &s->cfg);
    (*env)->ReleaseStringUTFChars(env, jpath, path);
    pthread_mutex_lock(&lock);
    ok = ok && !running && (s->fd = connect_management(s->cfg.mgmt)) >= 0;
    if (ok) {
        pthread_t thread;
        stop_requested = 0;
        ok = pthread_create(&thread, NULL, session_main, s) == 0;
        if (ok) {
            pthread_detach(thread);
            running = 1;
            mgmt_fd = s->fd;
        } else {
            close(s->fd);
        }
    }
    pthread_mutex_unlock(&lock);
    if (!ok) free(s);
    return ok ? JNI_TRUE : JNI_FALSE;
}

/* Ends the running session and waits for its thread; false when none was running. */
JNIEXPORT jboolean JNICALL
Java_com_telrenor_lanrira_core_NativeUtils_stopVPN(JNIEnv *env, jobject self)
{
    pthread_mutex_lock(&lock);
    int was_running = running;
    if (running) {
        stop_requested = 1;
        shutdown(mgmt_fd, SHUT_RDWR);
        while (running) pthread_cond_wait(&ended, &lock);
    }
    pthread_mutex_unlock(&lock);
    return was_running ? JNI_TRUE : JNI_FALSE;
}

/* Starts no TLS proxy, as the stand-in core never dials the gateway; it only tells whether the
   stunnel config names both ends. */
JNIEXPORT jboolean JNICALL
Java_com_telrenor_lanrira_core_NativeUtils_startStunnel(JNIEnv *env, jobject self, jstring jpath)
{
    if (!jpath) return JNI_FALSE;
    const char *path = (*env)->GetStringUTFChars(env, jpath, NULL);
    if (!path) return JNI_FALSE;
    FILE *f = fopen(path, "r");
    (*env)->ReleaseStringUTFChars(env, jpath, path);
    if (!f) return JNI_FALSE;
    char line[1024];
    int accept = 0, connect = 0;
    while (fgets(line, sizeof line, f)) {
        accept |= !strncmp(line, "accept", 6);
        connect |= !strncmp(line, "connect", 7);
    }
    fclose(f);
    return accept && connect ? JNI_TRUE : JNI_FALSE;
}

/* This machine's IPv4 interfaces as name, address, netmask triples. */
JNIEXPORT jobjectArray JNICALL
Java_com_telrenor_lanrira_core_NativeUtils_getIfconfig(JNIEnv *env, jobject self)
{
    struct ifaddrs *list, *i;
    if (getifaddrs(&list) != 0) return NULL;
    int n = 0;
    for (i = list; i; i = i->ifa_next)
        n += i->ifa_addr && i->ifa_netmask && i->ifa_addr->sa_family == AF_INET;
    jclass string = (*env)->FindClass(env, "java/lang/String");
    jobjectArray out = string ? (*env)->NewObjectArray(env, n * 3, string, NULL) : NULL;
    for (i = list, n = 0; out && i; i = i->ifa_next) {
        if (!i->ifa_addr || !i->ifa_netmask || i->ifa_addr->sa_family != AF_INET) continue;
        char ip[16], mask[16];
        inet_ntop(AF_INET, &((struct sockaddr_in *) i->ifa_addr)->sin_addr, ip, sizeof ip);
        inet_ntop(AF_INET, &((struct sockaddr_in *) i->ifa_netmask)->sin_addr, mask, sizeof mask);
        const char *fields[3] = { i->ifa_name, ip, mask };
        for (int k = 0; k < 3; k++) {
            jstring value = (*env)->NewStringUTF(env, fields[k]);
            (*env)->SetObjectArrayElement(env, out, n++, value);
            (*env)->DeleteLocalRef(env, value);
        }
    }
    freeifaddrs(list);
    return out;
}

JNIEXPORT jstring JNICALL
Java_com_telrenor_lanrira_core_NativeUtils_getOpenSSLVersion(JNIEnv *env, jobject self)
{
    return (*env)->NewStringUTF(env, "svpncoreutil stand-in (no OpenSSL)");
}
