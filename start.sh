#!/usr/bin/env bash
# Starts the app: Robolectric is its host here. Runs the backend stand-in (stubs/api) on loopback and
# launches the manifest's launcher activity, printing each screen with its texts and a screenshot.
cd "$(dirname "$0")" && mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
