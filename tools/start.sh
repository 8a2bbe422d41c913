#!/usr/bin/env bash
# The start: runs the journals server stand-in on a free local port, points the app at it and
# launches the app in Robolectric (src/test/.../StartApp.kt); stops the server when it ends.
set -euo pipefail
cd "$(dirname "$0")/.."
PORT=$(python3 -c 'import socket; s = socket.socket(); s.bind(("127.0.0.1", 0)); print(s.getsockname()[1])')
java stubs/journals-server/JournalsServer.java stubs/journals-server/files "$PORT" &
SERVER=$!
trap 'kill $SERVER 2>/dev/null' EXIT
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
    -Djournals.api="http://127.0.0.1:$PORT/mobile/dergiler/" -Djournals.files="http://127.0.0.1:$PORT/journals/"
