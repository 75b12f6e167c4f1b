#!/usr/bin/env bash
# Starts SWDL, or the device stand-in.
#   ./run.sh [swdl arguments]                  build, then start SWDL in swdl/target/run
#   ./run.sh agent <data file> <ip> <port>     start the device stand-in (stubs/data/*.txt)
# PNMVERS=<v> in the environment is passed on as -DPNMVERS=<v>.
set -euo pipefail
top=$(cd "$(dirname "$0")" && pwd)
cd "$top"
mvn -q -B -DskipTests install
mvn -q -B -pl swdl dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
cp=$(cat swdl/target/classpath.txt)

if [ "${1:-}" = agent ]; then
    shift
    exec java -cp "stubs/target/classes:$cp" device.DeviceAgent "$@"
fi

run=swdl/target/run
native=swdl/target/native
mkdir -p "$run" "$native"
cp -r swdl/conf/. "$run/"
gcc -shared -fPIC -o "$native/libshell32.so" stubs/native/shell32.c
export ALLUSERSPROFILE="$top/$run"
opts=(-Djna.library.path="$top/$native")
[ -n "${PNMVERS:-}" ] && opts+=(-DPNMVERS="$PNMVERS")
cd "$run"
exec java "${opts[@]}" -cp ".:$top/swdl/target/classes:$cp" swdl.Swdl "$@"
