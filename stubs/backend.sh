#!/usr/bin/env bash
# Starts the back-end stand-in (stubs/Backend.java) on 127.0.0.1, runs the given Maven command
# against it (the port goes in as -Dstub.port), and stops the stand-in when that command ends.
# Usage, from the project's root: bash stubs/backend.sh mvn -B test
set -u
cd "$(dirname "$0")/.."
port=${STUB_PORT:-18089}
rm -rf stubs/run
java stubs/Backend.java "$port" > stubs/backend.log 2>&1 &
pid=$!
trap 'kill $pid 2>/dev/null' EXIT
for _ in $(seq 1 60); do
  grep -q "listening" stubs/backend.log 2>/dev/null && break
  kill -0 $pid 2>/dev/null || { cat stubs/backend.log; exit 1; }
  sleep 1
done
"$@" -Dstub.port="$port"
